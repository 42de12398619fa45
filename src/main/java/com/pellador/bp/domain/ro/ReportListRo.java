/*
 * Binds report query parameters. Both dates are inclusive day strings, and ifImport is false when
 * omitted.
 */
package com.pellador.bp.domain.ro;

import lombok.Data;

/**
 * 报表查询条件
 */
@Data
public class ReportListRo {
    /**
     * 开始日期 yyyy-MM-dd
     */
    private String startDate;
    /**
     * 结束日期 yyyy-MM-dd
     */
    private String endDate;
    private String code;
    private String tag;
    /**
     * 是否导入查询（走缓存）
     */
    private Boolean ifImport = false;
}

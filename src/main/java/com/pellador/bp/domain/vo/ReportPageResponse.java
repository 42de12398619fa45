/*
 * Mirrors a report row's descriptive fields and its uv and pv counts, without ids or product
 * fields.
 */
package com.pellador.bp.domain.vo;

import lombok.Data;

/**
 * 报表结果页响应
 */
@Data
public class ReportPageResponse {
    private String code;
    private Integer type;
    private String tag;
    private String name;
    private String pageName;
    private Integer uv;
    private Integer pv;
    private String createDate;
}

/*
 * Row of platform, tag pair, memo and date values.
 */
package com.pellador.bp.domain.vo;

import lombok.Data;

@Data
public class ActivityDataExcelResponse {
    private String platform;
    private String masterTag;
    private String masterMemo;
    private String slaveTag;
    private String slaveMemo;
    /**
     * Counts are held as strings here.
     */
    private String uv;
    private String pv;
    private String createDate;
}

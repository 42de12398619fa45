/*
 * Holds one aggregated report row; Lombok generates accessors, and equals also compares the
 * inherited id.
 */
package com.pellador.bp.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 报表对象（report 表），按页面、视图、商品和日期统计 UV、PV
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ReportBean extends BaseBean {
    private Integer appId;
    private String code;
    private Integer type;
    private String tag;
    private String name;
    private String pageName;
    private String productCode;
    private Integer productType;
    private Integer source;
    private String createDate;
    /**
     * uv counts distinct visitors and pv counts all events for the row, e.g. two events from A and
     * one from B give uv 2 and pv 3.
     */
    private Integer uv;
    private Integer pv;
}

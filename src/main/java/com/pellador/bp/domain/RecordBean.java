/*
 * Carries one stored tracking event with Lombok accessors; because of callSuper, equals also
 * compares the inherited id.
 */
package com.pellador.bp.domain;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 埋点记录对象（record、today_record 表）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RecordBean extends BaseBean {
    private Long appId;
    /**
     * 访客标识
     */
    private String userId;
    private String code;
    /**
     * 1 页面点击，2 视图曝光
     */
    private Integer type;
    private String tag;
    private String name;
    private String pageName;
    private String productCode;
    private Integer productType;
    private Integer source;
    /**
     * createTime keeps the full instant, while createDate keeps only the day as text.
     */
    private Date createTime;
    /**
     * 日期 yyyy-MM-dd
     */
    private String createDate;
}

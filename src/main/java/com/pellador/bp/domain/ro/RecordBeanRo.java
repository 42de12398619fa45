/*
 * Binds one uploaded event, which may give code, type, tag and name directly or leave them to be
 * derived from eventKey and the attributes.
 */
package com.pellador.bp.domain.ro;

import com.pellador.bp.domain.RecordAttributeBean;

import java.util.List;

import lombok.Data;

/**
 * 埋点上报请求
 */
@Data
public class RecordBeanRo {
    private Long appId;
    /**
     * 访客标识
     */
    private String userId;
    /**
     * 事件key，如 shop_index_Page_View
     */
    private String eventKey;
    /**
     * attrKey and attrValue pairs such as pageTag, viewTag, viewName and pageName.
     */
    private List<RecordAttributeBean> attributes;

    private String code;
    private Integer type;
    private String tag;
    private String name;
    private String pageName;
    private String productCode;
    private Integer productType;
    private Integer source;
}

/*
 * Holds one key/value attribute tied to a record through recordId.
 */
package com.pellador.bp.domain;

import lombok.Data;

/**
 * 订单属性对象
 *
 */
@Data
public class RecordAttributeBean extends BaseBean {
    private Long recordId;
    private String attrKey;
    private String attrValue;
}

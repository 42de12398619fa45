/*
 * Carries one product's figures for a page and day; productTag and productUv hold that product
 * row's report tag and uv.
 */
package com.pellador.bp.domain.vo;

import lombok.Data;

/**
 * QYG商品数据响应
 */
@Data
public class QygShopDataResponse {
    private String pageName;
    private String productName;
    private String productCode;
    private String productTag;
    private Integer productUv;
    private Integer productPv;
    private String createDate;
}

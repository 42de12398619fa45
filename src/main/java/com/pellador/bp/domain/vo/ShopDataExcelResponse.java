/*
 * Holds one row of per-page and per-product visit and order counts, as returned by
 * ReportMapper.selectShopData; Lombok's @Data generates the accessors.
 */
package com.pellador.bp.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;

/**
 * 商品列表信息Excel响应信息
 */
@Data
public class ShopDataExcelResponse {

    private String source;
    /**
     * Jackson leaves this code and productType out of JSON, so only the text fields source and
     * productTag are written.
     */
    @JsonIgnore
    private Integer sourceCode;

    private String pageName;
    private Integer pageUv;
	private Integer pagePv;

	private String productName;
	private String productCode;
    @JsonIgnore
    private Integer productType;
    private String productTag;
    private Integer productUv;
	private Integer productPv;

	private Integer orderCount;
	private Integer orderUv;
    private Integer finishOrderCount;
	private String createDate;

}

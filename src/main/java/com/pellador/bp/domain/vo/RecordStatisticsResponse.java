/*
 * Per-date totals: overall UV and product-detail UV, as nullable Integers.
 */
package com.pellador.bp.domain.vo;

import lombok.Data;

/**
 * description：记录统计
 *
 */
@Data
public class RecordStatisticsResponse {
    private String createDate;
    private Integer totalUv;
    private Integer productDetailUv;
}

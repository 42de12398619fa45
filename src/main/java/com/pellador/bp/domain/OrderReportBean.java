package com.pellador.bp.domain;

import lombok.Data;

/**
 * 渠道订单报表对象
 *
 */
@Data
public class OrderReportBean {
    /**
     * 下单量
     */
    private Integer sellCount;

    /**
     * 下单UV
     */
    private Integer orderUv;

    /**
     * 完成订单量
     */
    private Integer finishCount;
}

package com.pellador.bp.mapper.pellador;

import com.pellador.bp.domain.OrderReportBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 表(OrderReport)表数据库访问层
 */
@Mapper
public interface OrderReportMapper {

    /**
     * 订单报表
     *
     * @param productCode 商品代码
     * @param date        日期
     * @param source      来源
     * @return OrderReportBean
     */
    OrderReportBean queryOmsOrderReport(@Param("productCode") String productCode, @Param("date") String date,
                                        @Param("source") Integer source);

    /**
     * 虚拟订单报表
     *
     * @param productCode 商品代码
     * @param date        日期
     * @param source      来源
     * @return OrderReportBean
     */
    OrderReportBean queryVirtualOrderReport(@Param("productCode") String productCode, @Param("date") String date,
                                            @Param("source") Integer source);

}

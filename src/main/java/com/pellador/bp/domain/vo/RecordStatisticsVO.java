/*
 * Pairs a day string with a UV count, with Lombok accessors.
 */
package com.pellador.bp.domain.vo;

import lombok.Data;

/**
 * 按日期统计的UV
 */
@Data
public class RecordStatisticsVO {
    private String createDate;
    private Integer uv;
}

/*
 * Holds the Long primary key inherited by entities; Lombok @Data generates its accessors, equals
 * and hashCode.
 */
package com.pellador.bp.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体基类
 */
@Data
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;
}

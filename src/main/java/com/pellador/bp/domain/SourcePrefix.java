/*
 * Data holder mapping a prefix string to a source code, with category, description and creation
 * audit fields.
 */
package com.pellador.bp.domain;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单来源匹配
 *
 */
@Getter
@Setter
@ToString
public class SourcePrefix {
    private Long id;
    private String prefix;
    private Integer source;
    private String describe;
    private Integer category;
    private Date created;
    private String createUser;
}

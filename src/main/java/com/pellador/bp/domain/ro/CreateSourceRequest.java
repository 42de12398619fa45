/*
 * Binds the JSON body for creating a source prefix, with keys named like the fields, e.g. prefix,
 * source and describe.
 */
package com.pellador.bp.domain.ro;

import lombok.Data;

/**
 * 创建渠道前缀请求
 */
@Data
public class CreateSourceRequest {
    private String prefix;
    private Integer source;
    private String describe;
    private Integer category;
    private String createUser;
}

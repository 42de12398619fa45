/*
 * Lists the two outcomes a response can report, each with a fixed numeric code and a text read
 * through the getters.
 */
package com.pellador.bp.common.result;

/**
 * 返回码定义
 */
public enum ResultCode {
    /** 成功 */
    SUCCESS(200, "成功"),
    /** 失败 */
    ERROR(500, "失败");

    private final int code;
    private final String content;

    ResultCode(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}

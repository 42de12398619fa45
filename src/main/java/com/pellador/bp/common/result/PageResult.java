/*
 * Builds the paged response envelope that carries a total count, a numeric code, a message and a
 * list of rows. Every static ok and failed factory passes into restResult, which sets the code,
 * rows and message. The total is never set by a factory, so it stays 0 until a caller sets it with
 * the chained setTotal. The setters return this, so a result can be built in a single expression.
 */
package com.pellador.bp.common.result;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.List;

public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 总记录数
     */
    private long total;

    /**
     * 错误码
     */
    private int code;

    /**
     * 错误消息
     */
    private String msg;

    /**
     * list数据
     */
    private List<T> rows;


    /**
     * Success with no rows and no message, so both rows and msg stay null.
     */
    public static <T> PageResult<T> ok() {
        return restResult(null, ResultCode.SUCCESS.getCode(), null);
    }


    public static <T> PageResult<T> ok(List<T> data) {
        return restResult(data, ResultCode.SUCCESS.getCode(), null);
    }

    public static <T> PageResult<T> ok(List<T> data, String msg) {
        return restResult(data, ResultCode.SUCCESS.getCode(), msg);
    }

    public static <T> PageResult<T> failed() {
        return restResult(null, ResultCode.ERROR.getCode(), null);
    }


    public static <T> PageResult<T> failed(String msg) {
        return restResult(null, ResultCode.ERROR.getCode(), msg);
    }

    public static <T> PageResult<T> failed(List<T> data) {
        return restResult(data, ResultCode.ERROR.getCode(), null);
    }

    public static <T> PageResult<T> failed(List<T> data, String msg) {
        return restResult(data, ResultCode.ERROR.getCode(), msg);
    }


    /**
     * Sets only code, rows and msg. A caller that needs a real count must chain setTotal
     * afterwards, e.g. PageResult.ok(rows).setTotal(42), otherwise total reads 0.
     */
    private static <T> PageResult<T> restResult(List<T> data, int code, String msg) {
        PageResult<T> apiResult = new PageResult<>();
        apiResult.setCode(code);
        apiResult.setRows(data);
        apiResult.setMsg(msg);
        return apiResult;
    }

    @Override
    public String toString() {
        return "PageResult(total=" + this.getTotal() + ", code=" + this.getCode() + ", msg=" + this.getMsg() + ", rows=" + this.getRows() + ")";
    }

    public PageResult() {
    }

    /**
     * Names the constructor parameters, in order total, code, msg and rows, so bean and JSON
     * tooling can map properties onto them.
     */
    @ConstructorProperties({"total", "code", "msg", "rows"})
    public PageResult(final long total, final int code, final String msg, final List<T> rows) {
        this.total = total;
        this.code = code;
        this.msg = msg;
        this.rows = rows;
    }

    public long getTotal() {
        return this.total;
    }


    /**
     * Returns this so the call can follow a factory in one expression.
     */
    public PageResult<T> setTotal(final long total) {
        this.total = total;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public PageResult<T> setCode(final int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return this.msg;
    }


    public PageResult<T> setMsg(final String msg) {
        this.msg = msg;
        return this;
    }

    public List<T> getRows() {
        return this.rows;
    }


    public PageResult<T> setRows(final List<T> rows) {
        this.rows = rows;
        return this;
    }
}

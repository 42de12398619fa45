/*
 * Wraps a service outcome as an error code, an error message and a payload. The constructor is
 * private, so instances come only from the static factories. Success factories use the
 * ResultCode.SUCCESS code with a null message. Failure factories take the code and message
 * directly or from a ResultCode, and leave data null.
 */
package com.pellador.bp.common.result;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;

public class ServiceResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int errCode;
    private String errMsg;

    private T data;

    /**
     * Private, so a result is always created through getSuccessResult or getFailureResult.
     */
    private ServiceResult() {
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Success is decided by the code alone. A result from getFailureResult(int, String) that is
     * given the success code also reports true.
     */
    public boolean isSucceed() {
        return ResultCode.SUCCESS.getCode() == errCode;
    }

    public static <T> ServiceResult<T> getSuccessResult(T payload) {
        ServiceResult<T> result = new ServiceResult<T>();
        result.setErrCode(ResultCode.SUCCESS.getCode());
        result.setErrMsg(null);
        result.setData(payload);
        return result;
    }


    public static <T> ServiceResult<T> getSuccessResult() {
        ServiceResult<T> result = new ServiceResult<T>();
        result.setErrCode(ResultCode.SUCCESS.getCode());
        result.setErrMsg(null);
        result.setData(null);
        return result;
    }

    /**
     * The message is stored as given; null is allowed and data stays null.
     */
    public static <T> ServiceResult<T> getFailureResult(int errCode, String errMsg) {
        ServiceResult<T> result = new ServiceResult<T>();
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        return result;
    }

    public static <T> ServiceResult<T> getFailureResult(ResultCode resultCode) {
        ServiceResult<T> result = new ServiceResult<T>();
        result.setErrCode(resultCode.getCode());
        result.setErrMsg(resultCode.getContent());
        return result;
    }

    public static <T> ServiceResult<T> getFailureResult() {
        ServiceResult<T> result = new ServiceResult<T>();
        result.setErrCode(ResultCode.ERROR.getCode());
        result.setErrMsg(ResultCode.ERROR.getContent());
        return result;
    }


    @Override
    public String toString() {
        // Renders the object as JSON through fastjson, and WriteMapNullValue keeps null fields. A
        // failure therefore prints "data":null instead of leaving the key out.
        return JSON.toJSONString(this, SerializerFeature.WriteMapNullValue);
    }
}

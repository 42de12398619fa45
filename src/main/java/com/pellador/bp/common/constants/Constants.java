package com.pellador.bp.common.constants;

/**
 * 常量定义
 * 
 */
public class Constants {

    /** 数据钉钉授权成功 */
     public static String DING_AUTH_SUCCESS = "0";

     /** 数据钉钉授权错误码 */
     public static String DING_AUTH_ERROR_CODE = "40078";
}

/*
 * Gives today's date text from Hutool, taken in the server's default time zone.
 */
package com.pellador.bp.utils;

import cn.hutool.core.date.DateUtil;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 当前日期，格式 yyyy-MM-dd
     */
    public static String getDate() {
        return DateUtil.today();
    }
}

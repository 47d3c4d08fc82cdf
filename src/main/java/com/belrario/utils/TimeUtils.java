/*
 * Formats and parses dates with a new SimpleDateFormat on each call, using the default locale and
 * time zone, so no formatter is shared between threads.
 */
package com.belrario.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串的相互转换
 */
public class TimeUtils {

    /**
     * 当前时间按 format 格式化，如 "yyyy-MM-dd"
     */
    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 毫秒时间按 format 格式化；null 返回空字符串
     */
    public static String longToString(Long time, String format) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 按 format 解析日期；null 或解析不了时返回 null
     */
    public static Date stringToDate(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            // Parsing is lenient and may stop before the end of the text, so out-of-range fields
            // roll over and trailing text is ignored. An invalid pattern throws instead of
            // returning null.
            return new SimpleDateFormat(format).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}

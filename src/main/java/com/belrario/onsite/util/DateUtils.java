package com.belrario.onsite.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按 format 把日期串转成毫秒数；串与格式不符时返回0
     */
    public static long transferDateToLong(String format, String date) {
        try {
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

/*
 * String checks built on isEmpty. Null counts as empty or blank, and as invalid for the pattern
 * checks.
 */
package com.belrario.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只有空白
     */
    public static boolean isBlank(String str) {
        // trim removes characters up to U+0020, so a string of only spaces and tabs is blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 纯数字
     */
    public static boolean isValidNumber(String str) {
        // ASCII digits only, with no sign or decimal point: "007" passes, while "-1" and "1.5"
        // fail.
        return !isEmpty(str) && Pattern.matches("^[0-9]+$", str);
    }

    /**
     * 员工编号：1-12 位字母或数字
     */
    public static boolean isWorkerNo(String str) {
        return !isEmpty(str) && Pattern.matches("^[0-9A-Za-z]{1,12}$", str);
    }
}

package com.belrario.onsite.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtil {

    /**
     * Whether the whole of info matches regex; null or empty info never matches.
     */
    public static boolean verifyInfo(String info, String regex) {
        if (info == null || info.length() == 0) {
            return false;
        }
        return Pattern.compile(regex).matcher(info).matches();
    }
}

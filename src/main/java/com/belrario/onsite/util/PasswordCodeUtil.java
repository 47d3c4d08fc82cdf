/*
 * Encodes text as the Base64 of its UTF-8 bytes and returns an empty string for null.
 */
package com.belrario.onsite.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 登录时工号的编码：UTF-8 字节的 Base64（无换行），服务端按 Base64 解回工号。
 */
public class PasswordCodeUtil {

    public static String enCode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // For example, ab becomes YWI=; NO_WRAP keeps long results on a single line.
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}

/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the fixed tag "onSite".
 */
package com.belrario.utils;

import android.util.Log;

/**
 * 日志
 */
public class JLog {
    private static final String DEFAULT_TAG = "onSite";

    public static void d(String tag, String msg) {
        // Concatenating with "" turns a null message into the text "null".
        Log.d(tag, "" + msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, "" + msg);
    }

    public static void i(String msg) {
        Log.i(DEFAULT_TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, "" + msg);
    }
}

// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves: its log helper (android.util.Log).
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

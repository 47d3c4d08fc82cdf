/*
 * Times how long each page stays shown: onResume stores the clock time under the page name, and
 * onPause removes it and logs the elapsed milliseconds.
 */
package com.belrario.analytics.db;

import com.belrario.utils.JLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面停留时长统计：onResume 记开始时间，onPause 算出停留时长。
 */
public class MobclickUser {
    private static final String TAG = "MobclickUser";
    private static final Map<String, Long> START_TIMES = new HashMap<>();

    public static synchronized void onResume(String pageName) {
        START_TIMES.put(pageName, System.currentTimeMillis());
    }

    public static synchronized void onPause(String pageName) {
        Long start = START_TIMES.remove(pageName);
        // A pause with no matching resume logs nothing.
        if (start != null) {
            JLog.d(TAG, pageName + " " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}

/*
 * Reads one meta-data value from the app's own manifest application entry and returns it as a
 * string, or null.
 */
package com.belrario.analytics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 统计相关的工具
 */
public class AnalyticsUtils {

    /**
     * 读 AndroidManifest 中 application 的 meta-data（例如 UMENG_CHANNEL），没有时返回 null
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                // Non-string values such as numbers become text through String.valueOf, and a
                // missing key gives null.
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and the method falls through to
            // null.
            e.printStackTrace();
        }
        return null;
    }
}

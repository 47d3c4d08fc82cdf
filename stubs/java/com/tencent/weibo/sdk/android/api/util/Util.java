// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android), which no registry serves: its helpers. Values persist in SharedPreferences; the
// config holds placeholder app credentials (APP_KEY must be a number, as the caller parses it).
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.util.Properties;

public class Util {
    private static final String PREFS = "tencent_weibo_sdk";

    public static Properties getConfig() {
        Properties config = new Properties();
        config.setProperty("APP_KEY", "0");
        config.setProperty("APP_KEY_SEC", "");
        return config;
    }

    public static String getSharePersistent(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

/*
 * Reads and writes boolean flags in the app's default SharedPreferences; getInstance builds a new
 * wrapper on every call, but every instance opens the same file.
 */
package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的开关项
 */
public class PreferenceUtils {
    private SharedPreferences mPrefs;

    private PreferenceUtils(Context context) {
        // The application context is used, so the wrapper holds no reference to an activity.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public void setBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }
}

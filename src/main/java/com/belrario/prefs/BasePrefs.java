/*
 * Wraps one private SharedPreferences file named by the caller, reading each value with a fallback
 * default and writing each value on its own.
 */
package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写
 */
public class BasePrefs {
    private SharedPreferences mPrefs;

    public BasePrefs(Context context, String prefsName) {
        mPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // boolean result is ignored.
        mPrefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).commit();
    }
}

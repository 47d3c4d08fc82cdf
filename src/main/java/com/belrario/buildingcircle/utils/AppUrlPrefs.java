/*
 * Preferences accessor bound to the AppUrlPrefs file. get builds a new wrapper on each call, and
 * no instance is cached.
 */
package com.belrario.buildingcircle.utils;

import android.content.Context;

import com.belrario.prefs.BasePrefs;

/**
 * 楼圈的地址与计数（zc&buildingCircleUrl、zc&PictureUrl、未读数、刷新时间），读写见 BasePrefs
 */
public class AppUrlPrefs extends BasePrefs {

    private static final String PREFS_NAME = "AppUrlPrefs";

    private AppUrlPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    public static AppUrlPrefs get(Context context) {
        return new AppUrlPrefs(context);
    }
}

/*
 * Names the keys for app-wide settings such as API and receipt URLs, the last connected Bluetooth
 * printer, counts and the first-run flag, and hands callers a preferences object that passes the
 * name "AppPrefs" to BasePrefs.
 */
package com.belrario.prefs;

import android.content.Context;

public class AppPrefs extends BasePrefs {

    private static final String PREFS_NAME = "AppPrefs";
    public final static String ADD_NEW_DEAL = "add_new_deal";
    public final static String RECEIPT_BASE_URL = "receipt_url";
    public static final String HOME_PUSH = "home_push";
    public final static String API_URL = "api_urls";
    public static String VERSION_NAME = "version_name";
    public static String TUI_KUANG_COUNT = "tuikuangCount";
    public static String SYSTEM_COUNT = "system_count";
    public static String PREFS_BLUETOOTHDEVICE = "bluetoothdevice"; //蓝牙打印机（连接过的设备，上次连接的设备）
    public static String PREFS_BLUETOOTHDEVICE_NAME = "bluetoothdevice_name"; //蓝牙打印机（连接过的设备，上次连接的设备）名称
    public static String WORKERID = "workerid"; //登录后获取的用户id
    public static String NAME = "name";
    public static String ISFIRST = "isFirst";

    private AppPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    /**
     * Builds a new object on every call instead of caching one, so each caller gets its own
     * instance over the same preferences name.
     */
    public static AppPrefs get(Context context) {
        return new AppPrefs(context);
    }

}

/*
 * Reads identifiers and network facts about the device. Each reader catches exceptions, such as a
 * missing permission, and returns null. getUUID keeps a random id of its own in shared
 * preferences.
 */
package com.belrario.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 设备信息。取不到（无权限、无硬件）时返回 null 或空串，不抛异常。
 */
public class DeviceUtil {
    private static final String PREFS_DEVICE = "device_id";
    private static final String KEY_UUID = "uuid";

    /**
     * 本机安装的唯一标识：第一次调用时生成并保存
     */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_DEVICE, Context.MODE_PRIVATE);
        // The first call finds nothing, so it generates a random UUID and commits it
        // synchronously. Later calls read the stored value, so the id stays the same until the
        // app's data is cleared.
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    public static String getImeiCode(Context context) {
        try {
            // A missing telephony service, or an exception such as one thrown without the
            // phone-state permission, gives null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMobileNo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> addrs = intf.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    // Interfaces and addresses are taken in the order the system lists them,
                    // skipping loopback and IPv6. The result is null when none is found or the
                    // listing fails.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasSdcard() {
        // Only a read-write mount counts. A card mounted read-only reports a different state and
        // so gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

/*
 * Holds the statistics settings in static fields and builds event URLs. init must run before
 * anything is reported, because DSAgent checks mContext first and drops events while it is null.
 */
package com.belrario.mobile.datastatistics;

import android.content.Context;
import android.net.Uri;

import com.belrario.mobile.datastatistics.entity.AppID;
import com.belrario.mobile.datastatistics.entity.EventID;
import com.belrario.mobile.datastatistics.entity.EventInfo;

import java.util.Map;

/**
 * 统计的配置：应用上下文（init 时保存）、上报地址、本应用的 AppID
 */
public class DSManager {
    public static Context mContext;
    /**
     * 事件上报地址
     */
    public static String EVENT_URL = "https://api.example/datastatistics/v1/event";
    public static AppID APP_ID = AppID.APP001;

    public static void init(Context context) {
        // Keeps the application context, which lives as long as the process, rather than whatever
        // shorter-lived context was passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * 点击事件的上报地址：EVENT_URL?eId=..&obj=..&appId=..&type=DJ0001&time=..
     */
    static String getEventUrl(EventInfo eventInfo) {
        Uri.Builder builder = Uri.parse(EVENT_URL).buildUpon();
        for (Map.Entry<String, String> entry : eventInfo.toRequestMap().entrySet()) {
            // A null value is sent as an empty parameter instead of being dropped. Uri.Builder
            // encodes each key and value, and the fixed appId, type and time parameters follow the
            // event's own ones.
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        builder.appendQueryParameter("appId", APP_ID.name());
        builder.appendQueryParameter("type", EventID.DJ0001.name());
        builder.appendQueryParameter("time", String.valueOf(System.currentTimeMillis()));
        return builder.build().toString();
    }
}

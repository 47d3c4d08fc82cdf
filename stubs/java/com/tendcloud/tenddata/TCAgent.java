// Stand-in for TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): keeps the context, reports nothing.
package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Keeps only the context; TalkingData's TCAgent would report these pages and events.
 */
public class TCAgent {

    public static void init(Context context) {
        ab.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context, String appId, String channelId) {
        init(context);
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}

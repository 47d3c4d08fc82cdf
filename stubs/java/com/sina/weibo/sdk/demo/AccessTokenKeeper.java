// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves (this class was demo source shipped with it): keeps the
// access token in SharedPreferences.
package com.sina.weibo.sdk.demo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper {
    private static final String PREFS = "com_weibo_sdk_android";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putString("phone_num", token.getPhoneNum())
                .putLong("expires_time", token.getExpiresTime())
                .commit();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new Oauth2AccessToken(pref.getString("access_token", ""), pref.getString("uid", ""),
                pref.getString("phone_num", ""), pref.getLong("expires_time", 0));
    }
}

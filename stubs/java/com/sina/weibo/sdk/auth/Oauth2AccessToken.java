// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves: an access token. Valid while it is non-empty and unexpired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token = "";
    private String uid = "";
    private String phoneNum = "";
    private long expiresTime;

    public Oauth2AccessToken(String token, String uid, String phoneNum, long expiresTime) {
        this.token = token == null ? "" : token;
        this.uid = uid == null ? "" : uid;
        this.phoneNum = phoneNum == null ? "" : phoneNum;
        this.expiresTime = expiresTime;
    }

    /** Reads access_token, uid, phone_num and expires_in (seconds from now) from a sign-in's answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return new Oauth2AccessToken(null, null, null, 0);
        }
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(values.getString("expires_in", "0"));
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        return new Oauth2AccessToken(values.getString("access_token"), values.getString("uid"),
                values.getString("phone_num"), expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000 : 0);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}

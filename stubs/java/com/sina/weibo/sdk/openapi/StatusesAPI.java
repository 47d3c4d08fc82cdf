// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves (openapi was demo source shipped with it): the statuses API.
// The Weibo service is unreachable here, so upload() reports onWeiboException on the main thread.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {
    private String appKey;
    private Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, final RequestListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException(
                        "{\"error\":\"service unavailable\",\"error_code\":\"10001\",\"request\":\"/2/statuses/upload.json\"}"));
            }
        });
    }
}

// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android), which no registry serves: the API. The Weibo service is gone, so a post with a
// picture is answered (on the main thread) with an unsuccessful, unexpired ModelResult.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {
    private AccountModel account;

    public WeiboAPI(AccountModel account) {
        this.account = account;
    }

    public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
                       int syncflag, int compatibleflag, final HttpCallback callback, Class<?> resultClass, int requestType) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new ModelResult(false, false));
            }
        });
    }
}

/*
 * Defines the calls that hand prepared share data to the QQ, Qzone and Tencent Weibo SDKs. Each
 * call reports its outcome to the given OnShareListener as complete, cancel or error.
 */
package com.custom.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.custom.share.presenter.OnShareListener;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public interface IShareModel {

    void loadQQShareInfo(Context context, Tencent mTencent, Bundle params, OnShareListener onShareListener);

    void loadQzoneShareInfo(Context context, Tencent mTencent, Bundle params, OnShareListener onShareListener);

    /**
     * Besides the text, format and coordinates, this call takes the bitmap to attach to the Weibo
     * post.
     */
    void loadTencentWeiboShareInfo(final WeiboAPI weiboApi, final Context context, String content, String format,
                                   double longitude, double latitude, Bitmap resource, int syncflag, int compatibleflag,
                                   HttpCallback callback, Object o, int what, final OnShareListener onShareListener);
}

/*
 * Hands share requests to the Tencent SDKs and turns each SDK callback into one of the three
 * OnShareListener outcomes. The QQ and Qzone paths post their work to the SDK's main-thread
 * handler, so callers may be on any thread. When the Tencent instance is null, these paths do
 * nothing and never call the listener. The Weibo path uploads text plus a picture through
 * WeiboAPI.addPic and maps the ModelResult it gets back: expired authorization becomes an error,
 * success becomes complete, and anything else becomes cancel.
 */
package com.custom.share.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.custom.share.presenter.OnShareListener;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class ShareModelImpl implements IShareModel {
    @Override
    public void loadQQShareInfo(final Context context, final Tencent tencent, final Bundle params, final OnShareListener onShareListener) {
        // Posting defers the share to the main looper, so this method returns before the SDK runs.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != tencent) {
                    // The context is cast to Activity, so callers must pass an Activity, or the
                    // posted task throws ClassCastException.
                    tencent.shareToQQ((Activity) context, params, new IUiListener() {
                        @Override
                        public void onError(UiError uiError) {
                            onShareListener.onError();
                        }

                        @Override
                        public void onComplete(Object response) {
                            onShareListener.onComplete();
                        }

                        @Override
                        public void onCancel() {
                            onShareListener.onCancel();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadQzoneShareInfo(final Context context, final Tencent tencent, final Bundle params, final OnShareListener onShareListener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != tencent) {
                    // Follows the same flow as the QQ share, but receives the req_type and
                    // image-list params that requestQzoneShare builds.
                    tencent.shareToQzone((Activity) context, params, new IUiListener() {

                        @Override
                        public void onError(UiError uiError) {
                            onShareListener.onError();
                        }

                        @Override
                        public void onComplete(Object response) {
                            onShareListener.onComplete();
                        }

                        @Override
                        public void onCancel() {
                            onShareListener.onCancel();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadTencentWeiboShareInfo(final WeiboAPI weiboApi, final Context context, String content, final String format,
                                          double longitude, double latitude,  Bitmap resource, int syncflag, int compatibleflag, HttpCallback callback, Object o, int what, final OnShareListener onShareListener) {
        weiboApi.addPic(context, content, format, longitude, latitude, resource, syncflag, compatibleflag, new HttpCallback() {
            @Override
            public void onResult(Object object) {
                // A null result reaches no listener method, so the user sees no outcome toast.
                if (object != null) {
                    ModelResult response = (ModelResult) object;
                    // Expiry is tested first, and a result that is neither expired nor successful
                    // is reported as a cancel, not as an error.
                    if (response.isExpires()) { //授权过期
                        onShareListener.onError();
                    } else {
                        if (response.isSuccess()) {
                            onShareListener.onComplete();
                        } else {
                            onShareListener.onCancel();
                        }
                    }
                }
            }
        }, null, 4);
    }
}

/*
 * Builds the share parameters for each platform from a ShareInfo and passes them through
 * ShareModelImpl. It acts as its own OnShareListener, so each outcome ends in a toast. QQ and
 * Qzone shares go straight to the model, using a Tencent instance created in the constructor. A
 * Tencent Weibo share first reads a stored access token; if there is none, it runs SSO
 * authorization, and on success it stores the token and then performs the same upload. Completion
 * works with the static Constants.type: a QQ share with source tagging sets it to 3, and
 * onComplete posts a ShareEvent for any nonzero value before resetting it to 0.
 */
package com.custom.share.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.custom.share.Constants;
import com.custom.share.model.IShareModel;
import com.custom.share.model.ShareEvent;
import com.custom.share.model.ShareInfo;
import com.custom.share.model.ShareModelImpl;
import com.custom.share.ui.Authorize;
import com.custom.share.ui.IShareView;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class SharePresenterImpl implements ISharePresenter, OnShareListener {

    private IShareView shareView;

    private IShareModel shareModel;

    private Context context;

    private ShareInfo shareInfo;

    private Tencent tencent;

    private Location mLocation;//当前所在地

    private WeiboAPI weiboAPI;
    private HttpCallback callback;
    private OnShareListener onShareListener;

    public SharePresenterImpl(IShareView shareView, Context context, ShareInfo shareInfo) {
        this.shareView = shareView;
        this.context = context;
        this.shareInfo = shareInfo;
        shareModel = new ShareModelImpl();
        // Creates the QQ SDK instance once per presenter, keyed by Constants.APP_ID, and both QQ
        // and Qzone shares reuse it.
        tencent = Tencent.createInstance(Constants.APP_ID, context);
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(context, "分享错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
        // For example, a QQ share with addShareSource true sets Constants.type to 3, so completion
        // posts a ShareEvent with success true and type 3 to the default EventBus.
        if (Constants.type != 0) {//需要后续处理时发送事件
            ShareEvent shareEvent = new ShareEvent();
            shareEvent.success = true;
            shareEvent.type = Constants.type;
            EventBus.getDefault().post(shareEvent);
        }
        // The reset runs whether or not an event was posted, so the next completed share only gets
        // follow-up if its own request sets the type again.
        Constants.type=0;
    }

    @Override
    public void requestQQShare() {
        final Bundle params = new Bundle();
        Log.i("share", shareInfo.toString());
        // Share type 1 replaces ShareInfo's title and summary with fixed promotional text, while
        // any other type uses them as given.
        if (shareInfo.getShareType() == 1) { //固定标题与摘要
            params.putString("title", "示例房产•真房源");
            params.putString("summary","【亲测有效】靠谱真房源，我信这家，发现一套很适合你的哦！");
        } else {
            params.putString("title", shareInfo.getTitle());
            params.putString("summary", shareInfo.getSummary());
        }
        if (shareInfo.isAddShareSource()) {
            // Source tagging appends "/3" to the target URL, so a target U is sent as U/3, and it
            // marks Constants.type so that completion fires a ShareEvent.
            String targetUrl = String.format(Locale.getDefault(), "%s/3", shareInfo.getTargetUrl());
            params.putString("targetUrl", targetUrl);
            Constants.type=3;
        } else {
            params.putString("targetUrl", shareInfo.getTargetUrl());
        }
        // A remote image URL takes precedence, and the local path is used only when imageUrl is
        // null or empty.
        if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
            params.putString("imageUrl", shareInfo.getImageUrl());
        } else {
            params.putString("imageUrl", shareInfo.getLocalImageUrl());
        }
        params.putString("appName", shareInfo.getAppName());
        params.putString("site", shareInfo.getSite());
        // The presenter passes itself as the listener, so the SDK result comes back to onCancel,
        // onError or onComplete here.
        shareModel.loadQQShareInfo(context, tencent, params, this);
    }

    @Override
    public void requestQzoneShare() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        params.putString("targetUrl", shareInfo.getTargetUrl());
        params.putString("summary", shareInfo.getSummary());
        params.putString("appName", shareInfo.getAppName());
        params.putString("site", shareInfo.getSite());

        // Unlike the QQ share, the local image path wins here: if both are set, only the local one
        // is sent, and if neither is set, the list is empty.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (TextUtils.isEmpty(shareInfo.getLocalImageUrl())) {
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                imageUrls.add(shareInfo.getImageUrl());
            }
        } else {
            imageUrls.add(shareInfo.getLocalImageUrl());
        }
        params.putStringArrayList("imageUrl", imageUrls);
        shareModel.loadQzoneShareInfo(context, tencent, params, this);
    }

    @Override
    public void requestTencentWeiboShare() {
        // A null or empty stored token means no Weibo authorization exists yet, so the share waits
        // for auth instead of running now.
        String access_token = Util.getSharePersistent(context, "ACCESS_TOKEN");
        if (access_token == null || "".equals(access_token)) {
            Toast.makeText(context, "未授权跳转到授权页面", Toast.LENGTH_SHORT).show();
            // APP_KEY must parse as a long, or Long.valueOf throws NumberFormatException before
            // authorization starts.
            long appid = Long.valueOf(Util.getConfig().getProperty(
                    "APP_KEY"));
            String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
            auth(appid, app_secket);
        } else {

            // With a stored token the upload starts at once, and an expired token is only detected
            // from the server reply, which then reports an error.
            AccountModel account = new AccountModel(access_token);
            weiboAPI = new WeiboAPI(account);
            String content = shareInfo.getSummary();
            String format = "json";
            double longitude = 0.0;
            double latitude = 0.0;
            // Without a known location, the post carries 0.0 for both coordinates.
            if (mLocation != null) {
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();
            }
            int syncflag = 0;
            int compatibleflag = 0;
            Resources res = context.getResources();
            // The attached picture is decoded from ShareInfo's drawable resource id, not from its
            // image URLs.
            Bitmap bmp = BitmapFactory.decodeResource(res, shareInfo.getResource());
            shareModel.loadTencentWeiboShareInfo(weiboAPI, context, content, format, longitude, latitude, bmp, syncflag, compatibleflag, callback, null, 4, this);
        }
    }

    /**
     * Registers an SSO listener and then starts authorization. Each listener branch unregisters
     * it, and only success resumes the pending Weibo share.
     */
    private void auth(long appid, String app_secket) {
        AuthHelper.register(context, appid, app_secket,
                new OnAuthListener() {

                    // 未安装腾讯微博客户端时打开授权页面
                    @Override
                    public void onWeiBoNotInstalled() {
                        Log.e("TxWeibo", "onWeiBoNotInstalled");
                        AuthHelper.unregister(context);
                        // Without the client installed, authorization falls back to the Authorize
                        // activity, and nothing here resumes the share afterwards.
                        Intent i = new Intent(context, Authorize.class);
                        context.startActivity(i);
                    }


                    // 微博客户端版本不匹配时打开授权页面
                    @Override
                    public void onWeiboVersionMisMatch() {
                        Log.e("TxWeibo", "onWeiboVersionMisMatch");
                        AuthHelper.unregister(context);
                        Intent i = new Intent(context, Authorize.class);
                        context.startActivity(i);
                    }

                    @Override
                    public void onAuthFail(int result, String err) {
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                        Log.e("TxWeibo", "result : " + result);
                        AuthHelper.unregister(context);
                    }

                    @Override
                    public void onAuthPassed(String name, WeiboToken token) {
                        Toast.makeText(context, "passed", Toast.LENGTH_SHORT)
                                .show();
                        // Saves the token under the same ACCESS_TOKEN key that
                        // requestTencentWeiboShare reads, so later shares skip authorization.
                        Util.saveSharePersistent(context, "ACCESS_TOKEN",
                                token.accessToken);
                        Util.saveSharePersistent(context, "EXPIRES_IN",
                                String.valueOf(token.expiresIn));
                        Util.saveSharePersistent(context, "OPEN_ID", token.openID);
                        Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
                        Util.saveSharePersistent(context, "CLIENT_ID", Util
                                .getConfig().getProperty("APP_KEY"));
                        // The authorization time is stored in whole seconds, so 12,345 ms becomes
                        // 12.
                        Util.saveSharePersistent(context, "AUTHORIZETIME",
                                String.valueOf(System.currentTimeMillis() / 1000l));
                        AuthHelper.unregister(context);
                        // Repeats the upload that requestTencentWeiboShare performs with a stored
                        // token, now using the fresh one.
                        AccountModel account = new AccountModel(
                                token.accessToken);
                        weiboAPI = new WeiboAPI(account);
                        String content = shareInfo.getSummary();
                        String format = "json";
                        double longitude = 0.0;
                        double latitude = 0.0;
                        if (mLocation != null) {
                            longitude = mLocation.getLongitude();
                            latitude = mLocation.getLatitude();
                        }
                        int syncflag = 0;
                        int compatibleflag = 0;
                        Resources res = context.getResources();
                        Bitmap bmp = BitmapFactory.decodeResource(res, shareInfo.getResource());
                        // The outer instance is named because a bare this would refer to the
                        // anonymous OnAuthListener.
                        shareModel.loadTencentWeiboShareInfo(weiboAPI, context, content, format, longitude, latitude, bmp, syncflag, compatibleflag, callback, null, 4, SharePresenterImpl.this);

                    }
                });
        // Runs after register so that the callbacks above are in place when the SSO result
        // arrives.
        AuthHelper.auth(context, "");
    }
}

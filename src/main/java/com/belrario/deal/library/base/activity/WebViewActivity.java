/*
 * Shows a page in an embedded WebView, loading the start address from the "url" extra with
 * NetworkTask's headers and steering every link the page follows: phone links dial, a fixed close
 * address finishes the screen, video-guide paths open PlayVideoWebViewActivity, same-host links
 * reload in place and others go to the system. Page file inputs open a PhotoSelectFragment, and
 * the camera or gallery picture comes back through onActivityResult to whichever WebView upload
 * callback is pending. Load progress drives either a loading dialog or a guide-success popup.
 * WebViewEvent bus events can trigger downloads, sharing or closing.
 */
package com.belrario.deal.library.base.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.custom.share.model.ShareInfo;
import com.custom.share.ui.ShareDialog;
import com.custom.share.util.CacheUtil;
import com.custom.share.util.PictureUtils;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.event.WebViewEvent;
import com.belrario.deal.library.base.utils.DealCommonUtils;
import com.belrario.deal.library.base.utils.InJavaScript;
import com.belrario.deal.library.base.utils.WebViewUtil;
import com.belrario.deal.library.base.widget.BaseDialogFragment;
import com.belrario.deal.library.base.widget.GuideSuccessPopupWindow;
import com.belrario.deal.library.base.widget.PhotoSelectFragment;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.FileUtil;
import com.belrario.utils.IntentUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * @description Web视区
 */
public class WebViewActivity extends BaseFragmentActivity implements PhotoSelectFragment.OnPhotoListItemClickListener, BaseDialogFragment.OnDismissListener {

    private FrameLayout mainLayout;

    /**
     * Which picker branch was chosen last: 0 for camera, 1 for gallery; onActivityResult only
     * converts the returned Uri to a path when it is 1.
     */
    private int picType;

    private WebView webView;
    private ImageView goback;

    /**
     * Set true once images are blocked in initWebView; onPageFinished lifts the block only while
     * this is true.
     */
    boolean blockLoadingNetworkImage = false;

    /**
     * 裝載首次隱藏
     */
    private boolean isFirstLoad = true;

    /**
     * 是否显示引导成功
     */
    private boolean isShowGuideSuccess = false;
    /**
     * Shared guard for the loading dialog and the guide popup, so at most one of them is shown
     * while a load is under way; reset when progress reaches 100.
     */
    private boolean isShow=false;

    /**
     * 引导成功显示
     */
    private GuideSuccessPopupWindow guideSuccessPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_deallib);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        // When the guide-success popup is requested, isFirstLoad is cleared so the loading dialog
        // is skipped and the popup shows instead during the first load.
        isShowGuideSuccess = getIntent().getBooleanExtra("isShowGuideSuccess", false);
        if(isShowGuideSuccess){
            isFirstLoad = false;
        }
        initView();
        initWebView(url);
    }


    private void initView() {
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        webView = (WebView) findViewById(R.id.webView);
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow steps back through the page history and only closes the
                // screen once there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initWebView(String url) {
        // onsite.server set: the page comes from that origin, path and query kept (unset: the url's own host, as now)
        final String homeUrl = OkHttpUtils.toServer(url);
        // The first load starts before the settings below are applied; same-host navigation in
        // shouldOverrideUrlLoading reuses these headers.
        webView.loadUrl(homeUrl, NetworkTask.getHeaders());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished, so the page text renders first.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String cacheDirPath = getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        blockLoadingNetworkImage = true;
        // Exposes the InJavaScript singleton to page scripts under the name injs.
        webView.addJavascriptInterface(InJavaScript.getInstance(), "injs");
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself; each branch
            // decides what happens, and only same-host links load in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //判断是否打电话
                if (url.startsWith("tel:")) {
                    // e.g. tel:123 splits into tel and 123, and 123 is dialed; a bare tel: gives
                    // one part and nothing happens.
                    String[] phones = url.split(":");
                    if (phones.length > 1 && phones[1] != null) {
                        DealCommonUtils.call(WebViewActivity.this, phones[1]);
                    }
                }
                //判断是否关闭页面
                else if (url.equalsIgnoreCase("http://www.baidu.com/")) {
                    // Navigating to this fixed address is how a page can close the screen.
                    finish();
                }
                //判断是否导视频引页面
                else if (url.contains("/jjstax/ftconfig/video")) {
                    // Video-guide links open in PlayVideoWebViewActivity with the full address
                    // passed as the url extra.
                    Intent intent = new Intent(WebViewActivity.this, PlayVideoWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(homeUrl).getHost())) {
                    view.loadUrl(url, NetworkTask.getHeaders());
                } else {
                    try {
                        // If no app can handle the address, the exception is printed and the link
                        // is dropped.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in initWebView once the page is done, so the deferred
                // images now load.
                if (blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());

    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Older WebView entry points for file inputs all funnel into the two-argument
         * openFileChooser; the accept type and capture hints are ignored.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        /**
         * 处理文件选择
         * @param uploadMsg
         * @param acceptType
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // A new request is accepted only when no earlier callback is pending, so an unanswered
            // callback blocks later choosers; clearUploadCallBack and onActivityResult release it.
            if (null == mUploadMessage) {
                mUploadMessage = uploadMsg;
                showPhotoView();
            }
        }

        /**
         * 5.0+以上的处理文件选择
         *
         * @param filePathCallback
         * @param fileChooserParams
         * @return
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // Returning false while a callback is still pending tells the WebView no chooser was
            // shown for this request.
            if (mUploadCallbackAboveL != null) {
                return false;
            }
            mUploadCallbackAboveL = filePathCallback;
            showPhotoView();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            try {
                // At 100 the first-load dialog is closed or the guide popup dismissed and isShow
                // reset; below 100 whichever flag is set shows its dialog or popup once. Because
                // onCreate clears isFirstLoad when the popup is requested, the two never both show
                // during the first load.
                if (progress == 100) {
                    if (isFirstLoad) {
                        closeLoadDialog();
                        isFirstLoad = false;
                        isShow =false;
                    }
                    if (isShowGuideSuccess && guideSuccessPopupWindow != null) {
                        guideSuccessPopupWindow.dismiss();
                        isShowGuideSuccess = false;
                        guideSuccessPopupWindow = null;
                        isShow =false;
                    }
                } else {
                    if (isFirstLoad&&!isShow) {
                        try {
                            showLoadDialog(WebViewActivity.this, getString(R.string.loading));
                            isShow = true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if (isShowGuideSuccess&&!isShow) {
                        guideSuccessPopupWindow = new GuideSuccessPopupWindow(WebViewActivity.this);
                        // Anchored to the main layout with a y offset of minus its own height, so
                        // the popup sits over the layout rather than below it.
                        guideSuccessPopupWindow.showAsDropDown(findViewById(R.id.main_layout), 0, -findViewById(R.id.main_layout).getHeight());
                        isShow = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request codes for the camera and gallery intents; onActivityResult tells the results apart
     * by them.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;
    /**
     * File path of the picture to upload: set before the camera starts, or filled from the gallery
     * result.
     */
    private String imgPath;
    /**
     * Upload callback from the pre-5.0 openFileChooser path; mUploadCallbackAboveL is its
     * counterpart from onShowFileChooser.
     */
    ValueCallback<Uri> mUploadMessage;

    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public void onItem(int position) {
        // Position 0 takes a photo into a fresh path from FileUtil, 1 opens the gallery, -1 means
        // the picker was cancelled and pending callbacks are answered with null.
        switch (position) {
            case 0:
                imgPath = FileUtil.getImgPath();
                picType = 0;
                IntentUtils.tackPicIntent(this, REQ_CAMERA, imgPath);
                break;
            case 1:
                picType = 1;
                IntentUtils.openPicIntent(this, REQ_CHOOSE);
                break;
            case -1:
                clearUploadCallBack();
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Only a gallery pick returns a content Uri that must be resolved to a file path; a
            // camera shot is written to the imgPath chosen before the camera started.
            if (picType == 1) {
                if (intent != null) {
                    if (intent.getData() != null) {
                        Uri uristr = intent.getData();
                        imgPath = FileUtil.getFilePath(this, uristr);
                    }
                }
            }
            // Nothing to deliver when no upload is pending.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A gallery Uri that FileUtil could not turn into a path cancels the upload instead of
            // building a file Uri from null.
            if (requestCode == REQ_CHOOSE && imgPath == null) {
                clearUploadCallBack();
                return;
            }
            Uri result = null;
            if (requestCode == REQ_CAMERA) {
                //拍照
                result = Uri.fromFile(new File(imgPath));
            } else if (requestCode == REQ_CHOOSE) {
                //图片
                result = Uri.fromFile(new File(imgPath));
            }
            // The array callback takes precedence when both are set; each callback is nulled after
            // use so the chooser guards accept the next request.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {//5.0以下
                Uri result2 = null;
                if (requestCode == REQ_CAMERA) {
                    //拍照
                    result2 = Uri.fromFile(new File(imgPath));
                } else if (requestCode == REQ_CHOOSE) {
                    //图片
                    result2 = Uri.fromFile(new File(imgPath));
                }
                mUploadMessage.onReceiveValue(result2);
                mUploadMessage = null;
            }
        } else {
            // A cancelled camera or gallery answers the pending callback with null, which lets the
            // chrome client's guards accept the next chooser request.
            clearUploadCallBack();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        if (mUploadCallbackAboveL == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }


    // 网页可下载设置.
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Downloads started by the page are handed to WebViewUtil's dialog rather than fetched
            // here.
            WebViewUtil.showDownloadDialog(WebViewActivity.this, url);
        }
    }

    /**
     * 弹出选择图片框
     */
    PhotoSelectFragment photoSelectFragment;

    private void showPhotoView() {
        // A new fragment per request; this activity receives both the item choice and the
        // dismissal.
        photoSelectFragment = new PhotoSelectFragment();
        photoSelectFragment.setOnPhotoListItemClickListener(this);
        photoSelectFragment.setOnDismissListener(this);
        photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
    }

    /**
     * 选择器消失回调
     *
     * @param isDismiss
     */
    @Override
    public void onItem(boolean isDismiss) {
        // A dismissal reported by the picker cancels any pending upload so the page is not left
        // waiting.
        if (isDismiss) {
            clearUploadCallBack();
        }
    }

    /**
     * 点击返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // With history, back also closes an open picker and cancels its upload before stepping
        // back; without history the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (photoSelectFragment != null) {
                photoSelectFragment.dismiss();
                clearUploadCallBack();
            }
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 清除上传数据
     */
    private void clearUploadCallBack() {
        // Only the callback matching the running API level is answered, the same split as the
        // chooser entry points each level uses.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * 事件监听
     *
     * @param event
     */
    public void onEvent(WebViewEvent event) {
        // Dispatches on the event's type string; modifyGuide and addGuide are accepted but do
        // nothing, and unknown types are ignored.
        switch (event.type) {
            case "downloadFile":
                WebViewUtil.showDownloadDialog(this, event.content);
                break;
            case "modifyGuide":
            case "addGuide":
                break;
            case "share":
                runOnAndroidShare(event.content,event.url);
                break;
            case "closeWindow":
                finish();
                break;
        }
    }

    private void runOnAndroidShare(final String str, String url) {
        // 分享
        ShareInfo model = new ShareInfo();
        model.setTitle("驻场APP分享");
        if (!TextUtils.isEmpty(str)) {
            // A summary longer than 40 characters keeps its first 39 plus an ellipsis, e.g. 50
            // characters become 39 and ...; shorter text gets ... appended too, and empty text
            // leaves the summary unset.
            if (str.length() > 40) {
                model.setSummary(str.substring(0, 39) + "...");
            } else {
                model.setSummary(str + "...");
            }
        }
        model.setTargetUrl(url);
        model.setSite("www.company.example");
        model.setAppName(getResources().getString(R.string.app_name));
        model.setResource(R.mipmap.ic_launcher);
        // The launcher icon is rewritten to icon.png on each share so the dialog has a local image
        // file to attach.
        String path = CacheUtil.getSDPath(getApplicationContext()) + "/icon.png";
        File file = new File(path);
        if (file.exists()) {
            try {
                PictureUtils.deleteTempFile(path);
            } catch (Exception e) {
            }
        }
        // Checked again because a failed deletion is swallowed; in that case the existing file is
        // reused.
        if (!file.exists()) {
            Bitmap b_bitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            PictureUtils.saveBitmap(b_bitmap, path, Bitmap.CompressFormat.PNG);
        }
        model.setLocalImageUrl(path);
        // 显示分享信息
        ShareDialog dialog = new ShareDialog(
                this, model);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both teardown paths close the loading dialog so it does not outlive the screen.
        closeLoadDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        closeLoadDialog();
    }
}

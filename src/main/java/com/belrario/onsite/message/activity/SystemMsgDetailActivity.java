package com.belrario.onsite.message.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.share.model.ShareInfo;
import com.custom.share.ui.ShareDialog;
import com.custom.share.util.CacheUtil;
import com.custom.share.util.PictureUtils;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.prefs.AppPrefs;

import java.io.File;

/**
 * 系统详情页面
 */
public class SystemMsgDetailActivity extends BaseFragmentActivity {

    MessageListBean bean;

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.news_container)
    WebView newsContainer;
    @Bind(R.id.btn_return)
    ImageButton btnReturn;
    @Bind(R.id.btn_share)
    ImageButton btnShare;

    @Bind(R.id.tv_unread)
    TextView tvUnread;//未读消息条数

    String msgId;
    String url;
    String shareURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");
        btnBack.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.mipmap.share_icon_msg);
        initData();
        // 未读数减一，最小为0
        int syCount = AppPrefs.get(this).getInt(AppPrefs.SYSTEM_COUNT, 0);
        if (--syCount < 0) {
            syCount = 0;
        }
        AppPrefs.get(this).putInt(AppPrefs.SYSTEM_COUNT, syCount);// mended: was written to the refund count TUI_KUANG_COUNT
    }

    private void initData() {
        WebSettings webSet = newsContainer.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        try {
            url = getIntent().getStringExtra("url");
            bean = (MessageListBean) getIntent().getSerializableExtra("detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            if (bean.getIsHtml() == 1) {
                sb.append(bean.getMessageContentUrl());
            } else {
                sb.append(bean.getMessageContent());
            }
        } else if (url != null) {
            sb.append(url);
        }
        shareURL = sb.toString();
        newsContainer.loadUrl(sb.toString());
        newsContainer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goShare(String url) {
        ShareInfo model = new ShareInfo();
        // A link push opens this screen with only "url" (no bean): the page's own title is shared then.
        model.setTitle(bean != null ? bean.getMessageTitle() : newsContainer.getTitle());

        String content = "";
        if (bean == null || bean.getSummaryContent() == null) {
            content = "";
        } else {
            content = bean.getSummaryContent();
        }

        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 40) {
                content = content.substring(0, 39) + "...";
                model.setSummary(content);
            } else {
                model.setSummary(content);
            }
        }

        model.setTargetUrl(url);
        model.setSite("www.homesite.example");
        model.setAppName(getResources().getString(R.string.app_name));
        model.setResource(R.mipmap.ic_launcher);
        final String icon_file = CacheUtil.getSDPath(getApplicationContext()) + "/icon.png";
        if (new File(icon_file).exists()) {
            try {
                PictureUtils.deleteTempFile(icon_file);
            } catch (Exception e) {

            }
        }
        if (!new File(icon_file).exists()) {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            PictureUtils.saveBitmap(logo, icon_file, Bitmap.CompressFormat.PNG);
        }
        model.setLocalImageUrl(icon_file);
        if (bean != null && bean.getSummaryImg() != null) {
            model.setImageUrl(bean.getSummaryImg());
        }

        ShareDialog dialog = new ShareDialog(SystemMsgDetailActivity.this, model);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @OnClick({R.id.btn_back, R.id.btn_right, R.id.btn_return, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:// 返回
                onBackPressed();
                break;
            case R.id.btn_right:
                goShare(shareURL);
                break;
        }
    }



}

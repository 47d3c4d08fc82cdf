/*
 * Activity whose whole content is a WebView loading the "url" intent extra, sent with headers from
 * NetworkTask.getHeaders(). JavaScript is on and media may start without a tap. Back steps through
 * the WebView's history before leaving, and the WebView is destroyed with the activity.
 */
package com.belrario.deal.library.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrario.okhttp.utils.NetworkTask;

/**
 * 引导视频页：整屏 WebView 打开传入的 url（带公共请求头），视频在页内播放
 */
public class PlayVideoWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets media start without a user gesture, so the page's video can autoplay.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra("url"), NetworkTask.getHeaders());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Back goes to the previous page while one exists; only then does it close the
            // activity.
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the activity ends.
        webView.destroy();
        super.onDestroy();
    }
}

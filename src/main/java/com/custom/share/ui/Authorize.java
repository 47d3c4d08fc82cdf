/*
 * Shows the OAuth2 token authorization page in a full-screen WebView and watches its navigations
 * for the redirect address. onCreate builds the request from the configured APP_KEY,
 * Constants.REDIRECT_URL and the current time as state. shouldOverrideUrlLoading hands a matching
 * URL to onRedirect, which saves the token values through Util and closes the activity on success
 * and on failure alike. onDestroy releases the WebView.
 */
package com.custom.share.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.custom.share.Constants;
import com.tencent.weibo.sdk.android.api.util.Util;

/**
 * 腾讯微博网页授权（未安装微博客户端时打开）：在 WebView 里走 OAuth2 授权页，
 * 回到 REDIRECT_URL 时从地址的 # 部分取出 access_token 等保存，下次分享直接使用。
 */
public class Authorize extends Activity {

	private static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize";

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A prefix match, so the redirect address followed by a query or fragment still
				// matches. Returning true keeps the WebView from loading that address.
				if (url.startsWith(Constants.REDIRECT_URL)) {
					onRedirect(url);
					return true;
				}
				return false;
			}
		});
		String clientId = Util.getConfig().getProperty("APP_KEY");
		String url = AUTHORIZE_URL + "?client_id=" + clientId + "&response_type=token&redirect_uri="
				+ Uri.encode(Constants.REDIRECT_URL) + "&state=" + System.currentTimeMillis();
		webView.loadUrl(url);
	}

	/**
	 * 授权页回跳：地址 # 后是 access_token=..&expires_in=..&openid=..
	 */
	private void onRedirect(String url) {
		// Everything after '#' is appended to a fixed base plus '?' so Uri can read it as a query.
		// A fragment of access_token=abc&expires_in=7200 yields abc and 7200; a URL without '#'
		// yields an empty query and fails the check below.
		Uri values = Uri.parse("http://localhost/?" + (url.contains("#") ? url.substring(url.indexOf('#') + 1) : ""));
		String accessToken = values.getQueryParameter("access_token");
		if (TextUtils.isEmpty(accessToken)) {
			Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
		} else {
			Util.saveSharePersistent(this, "ACCESS_TOKEN", accessToken);
			Util.saveSharePersistent(this, "EXPIRES_IN", values.getQueryParameter("expires_in"));
			Util.saveSharePersistent(this, "OPEN_ID", values.getQueryParameter("openid"));
			Util.saveSharePersistent(this, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
			// Stored in seconds since the epoch, unlike the millisecond state value sent in the
			// request.
			Util.saveSharePersistent(this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
			Toast.makeText(this, "授权成功，请重新分享", Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}

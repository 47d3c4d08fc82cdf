package onsite.deal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belrario.deal.library.base.activity.WebViewActivity;
import com.belrario.deal.library.base.utils.InJavaScript;
import com.belrario.deal.library.mydeal.activity.MyDealActivity;
import com.belrario.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A deal's web page and its JS bridge, and sharing the page, from MyDealActivity with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class DealPageTest extends SignedIn {
    @Before
    public void setUp() {
        host.open(MyDealActivity.class);
        host.row("listView", 0);
    }

    private ShadowWebView web() {
        return shadowOf((WebView) host.view("webView"));
    }

    private InJavaScript bridge() {
        return (InJavaScript) web().getJavascriptInterface("injs");
    }

    @Test
    public void dealPageLoadsWithHeadersAndItsBridgeCallsReachTheirHandlers() throws Exception {
        assertTrue(host.current() instanceof WebViewActivity);
        // through the onsite.server setting: the replacement's page
        assertEquals(System.getProperty(OkHttpUtils.SERVER_PROPERTY) + "/jjscj/redirect/info?cjId=1012&workerId=20001", web().getLastLoadedUrl());
        Map<String, String> headers = web().getLastAdditionalHttpHeaders();
        assertEquals("20001", headers.get("OpId"));
        assertEquals(host.server().store().find("sessions", "workerId", "20001").getString("authorization"), headers.get("Authorization"));

        // tel: links open the dialler
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading((WebView) host.view("webView"), "tel:13800138001"));
        host.waitIdle();
        assertTrue(host.screen().contains("started android.intent.action.DIAL tel:13800138001"));

        // the guide video opens in its own player page
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading((WebView) host.view("webView"), "https://deal.example/jjstax/ftconfig/video?id=3"));
        host.waitIdle();
        assertEquals("com.belrario.deal.library.base.activity.PlayVideoWebViewActivity", host.current().getClass().getName());
        host.back();
        assertTrue(host.current() instanceof WebViewActivity);

        // the page's file input: the photo picker, then the gallery answer reaches the page
        final Uri[] chosen = new Uri[1];
        web().getWebChromeClient().onShowFileChooser((WebView) host.view("webView"), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value[0];
            }
        }, null);
        host.waitIdle();
        host.clickText("从相册选择");
        File picture = new File(host.app().getCacheDir(), "house.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        host.photo(picture);
        assertNotNull(chosen[0]);
        assertTrue(chosen[0].getPath().endsWith("house.png"));

        // a download link asks first
        bridge().runOnAndroidDownloadFile("https://deal.example/files/contract.pdf");
        host.waitIdle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("是否需要下载文件") && screen.contains("文件保存在：内部存储/JJSDownload"));
        // confirmed, the file is asked of the replacement (the onsite.server setting)
        host.clickText("确定");
        for (int i = 0; i < 50 && !host.server().requests().contains("HEAD /files/contract.pdf"); i++) {
            host.waitFor(100);
        }
        assertTrue(host.server().requests().toString(), host.server().requests().contains("HEAD /files/contract.pdf"));

        // guide calls change nothing; closeWindow returns to the list
        bridge().runOnAndroidAddGuide();
        bridge().runOnAndroidModifyGuide("7");
        host.waitIdle();
        assertTrue(host.current() instanceof WebViewActivity);
        bridge().closeWindowForAndroid();
        host.waitIdle();
        assertTrue(host.current() instanceof MyDealActivity);
    }

    @Test
    public void sharingThePageReachesEachTarget() throws Exception {
        bridge().runOnAndroidShare("星河湾花园3栋1401 成交喜报", "https://deal.example/jjscj/redirect/info?cjId=1012");
        host.waitIdle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("分享到") && screen.contains("腾讯微博"));

        // WeChat and QQ with their apps absent
        host.clickText("微信好友");
        assertTrue(host.screen().contains("-- toast: 没有安装微信客户端，请先下载安装！"));
        share("QQ好友");
        assertTrue(host.screen().contains("-- toast: 没有安装QQ客户端，请先下载安装！"));
        // the QQ SDK without its app answers with an error
        share("QQ");
        assertTrue(host.screen().contains("-- toast: 分享错误"));
        share("QQ空间");
        assertTrue(host.screen().contains("-- toast: 分享错误"));
        // SMS goes to the system's composer with the summary and link
        share("短信");
        screen = host.screen();
        assertTrue(screen, screen.contains("started android.intent.action.SENDTO smsto:"));
        // Tencent Weibo without its app: the web authorization page
        share("腾讯微博");
        assertEquals("com.custom.share.ui.Authorize", host.current().getClass().getName());
        assertFalse(host.screen().contains("分享到"));
    }

    private void share(String target) {
        bridge().runOnAndroidShare("星河湾花园3栋1401 成交喜报", "https://deal.example/jjscj/redirect/info?cjId=1012");
        host.waitIdle();
        host.clickText(target);
    }
}

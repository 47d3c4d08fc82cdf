/*
 * Bridge object exposed to page scripts in a WebView. Each @JavascriptInterface method turns one
 * script call into a WebViewEvent and posts it on the default EventBus, so subscribers carry out
 * the action. The type string names the action, content or url carries its argument, and nothing
 * is returned to the script. WebView invokes these methods on a background thread, so handlers
 * that must touch views need to switch to the main thread.
 */
package com.belrario.deal.library.base.utils;

import android.webkit.JavascriptInterface;

import com.belrario.deal.library.base.event.WebViewEvent;

import de.greenrobot.event.EventBus;

/**
 * WebView中关联js
 */
public class InJavaScript {

    private static InJavaScript instance;

    /**
     * 获取实例对象
     */
    public static InJavaScript getInstance(){
        // Created on first use and shared after that.
        if(instance==null)
            instance = new InJavaScript();
        return instance;
    }

    @JavascriptInterface
    public void runOnAndroidShare(String title, String url){
        // title travels as content and url as url.
        WebViewEvent event = new WebViewEvent();
        event.type = "share";
        event.content = title;
        event.url = url;
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void closeWindowForAndroid(){
        WebViewEvent event = new WebViewEvent();
        event.type = "closeWindow";
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void runOnAndroidModifyGuide(String guide_id){
        WebViewEvent event = new WebViewEvent();
        event.type = "modifyGuide";
        event.content = guide_id;
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void runOnAndroidAddGuide(){
        WebViewEvent event = new WebViewEvent();
        event.type = "addGuide";
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void runOnAndroidDownloadFile(String url){
        WebViewEvent event = new WebViewEvent();
        event.type="downloadFile";
        event.content=url;
        EventBus.getDefault().post(event);
    }

}

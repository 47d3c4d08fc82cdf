/*
 * Message a web page sends the app; type selects the action.
 */
package com.belrario.deal.library.base.event;

/**
 * Web调用app发送事件
 */
public class WebViewEvent {
    public boolean success;
    public String type;
    public String url;
    public String content;
}

// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the shared item: title, description, thumbnail and its web page.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a message to a WeChat chat or moments.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}

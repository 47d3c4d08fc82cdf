// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a web page to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}

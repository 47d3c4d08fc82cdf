// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: receives WeChat's requests and answers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

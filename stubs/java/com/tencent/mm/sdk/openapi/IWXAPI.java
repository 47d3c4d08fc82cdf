// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the WeChat API handle. No WeChat app is on this device, so nothing is sent (false).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

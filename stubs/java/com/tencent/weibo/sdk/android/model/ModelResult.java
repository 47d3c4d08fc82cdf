// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android), which no registry serves: the result of an API call.
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
    private boolean success;
    private boolean expires;

    public ModelResult(boolean success, boolean expires) {
        this.success = success;
        this.expires = expires;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }
}

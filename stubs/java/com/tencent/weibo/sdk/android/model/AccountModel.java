// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android), which no registry serves: the account a call runs for.
package com.tencent.weibo.sdk.android.model;

public class AccountModel {
    private String accessToken;

    public AccountModel(String accessToken) {
        this.accessToken = accessToken;
    }
}

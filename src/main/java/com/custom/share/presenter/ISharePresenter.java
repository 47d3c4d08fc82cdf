/*
 * Starts a share to QQ, Qzone or Tencent Weibo from stored share data.
 */
package com.custom.share.presenter;

public interface ISharePresenter {
    void requestQQShare();
    void requestQzoneShare();
    void requestTencentWeiboShare();

}

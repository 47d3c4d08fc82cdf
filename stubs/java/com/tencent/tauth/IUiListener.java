// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.open), which no registry serves: the callback of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

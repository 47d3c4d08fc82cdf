/*
 * Receives the outcome of one share attempt: cancelled, failed or completed.
 */
package com.custom.share.presenter;

public interface OnShareListener {
    void onCancel();
    void onError();
    void onComplete();
}

/*
 * Callbacks a share view gets when a share completes, is cancelled or fails.
 */
package com.custom.share.ui;

public interface IShareView {
	public void onComplete();
	public void onCancel();
	public void onError();
}

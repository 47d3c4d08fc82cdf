/*
 * Carries a share's success flag and follow-up type, and is posted through EventBus after
 * completion.
 */
package com.custom.share.model;

public class ShareEvent {
    public boolean success;//是否成功
    public int type;

}

/*
 * Holds share settings: SDK app ids and keys, a Weibo scope and redirect URL, and a mutable static
 * type that tells the presenter whether a finished share needs follow-up.
 */
package com.custom.share;

public class Constants {
    /**
     * A QQ share with source tagging sets this to 3. Any nonzero value makes onComplete post a
     * ShareEvent, and onComplete then sets it back to 0.
     */
    public static int type = 0; //0表示分享完成后无需额外处理
    public static final String SHARE_REPEAT_CODE = "20019";
    //腾讯QQ分享
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    //微信分享
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    //腾讯微博分享
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"  //设置授权范围
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    public static final String REDIRECT_URL = "http://www.share.example";
}

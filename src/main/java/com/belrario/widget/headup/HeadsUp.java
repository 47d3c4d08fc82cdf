/*
 * Holds the title, text, small icon, click intent and optional custom view of one heads-up, filled
 * in through the nested Builder and read by HeadsUpManager through the getters. Only the custom
 * view can also be set after building.
 */
package com.belrario.widget.headup;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

/**
 * 悬浮通知：标题、内容、小图标、点击意图，可带自定义的悬浮界面。由 HeadsUpManager 显示。
 */
public class HeadsUp {
    private Context context;
    private String contentTitle;
    private String contentText;
    private int smallIcon;
    private PendingIntent contentIntent;
    private View customView;

    /**
     * Private, so instances come only from Builder.
     */
    private HeadsUp(Context context) {
        this.context = context;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public View getCustomView() {
        return customView;
    }

    public Context getContext() {
        return context;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    /**
     * Each setter writes into the single HeadsUp created by the constructor and returns the
     * builder, so calls can be chained.
     */
    public static class Builder {
        private HeadsUp headsUp;

        public Builder(Context context) {
            headsUp = new HeadsUp(context);
        }

        public Builder setContentTitle(String title) {
            headsUp.contentTitle = title;
            return this;
        }

        public Builder setContentText(String text) {
            headsUp.contentText = text;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            headsUp.smallIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            headsUp.contentIntent = intent;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after building change an
         * object that was already handed out.
         */
        public HeadsUp buildHeadUp() {
            return headsUp;
        }
    }
}

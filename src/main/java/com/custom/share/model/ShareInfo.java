/*
 * Mutable value object carrying the texts, link, images, app details and flags of one share. Every
 * field starts as null, 0 or false until a setter fills it.
 */
package com.custom.share.model;

/**
 * 一次分享的内容：标题、摘要、链接和图片
 */
public class ShareInfo {
    private String title; // 标题
    private String summary; // 摘要
    private String targetUrl; // 点击后打开的链接
    private String imageUrl; // 网络图片地址
    private String localImageUrl; // 本地图片路径
    private String appName; // 应用名
    private String site; // 来源站点
    /**
     * An int resource id, so when unset it reads as 0 rather than null.
     */
    private int resource; // 应用图标的资源 id
    private int shareType; // 1 时 QQ 分享用固定标题和摘要
    private boolean addShareSource; // 为 true 时链接后加上分享渠道标记

    public ShareInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getShareType() {
        return shareType;
    }

    public boolean isAddShareSource() {
        return addShareSource;
    }
}

/*
 * Serializable data holder for the version-check response, with one getter and one setter per
 * field and no logic. Because it is Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.belrario.onsite.uibase.updata;

import java.io.Serializable;

/**
 * 新版本信息（app/getVersion.json）：版本名、说明、是否强制更新（1 强制）、安装包地址、下载页
 */
public class NewVersionInfoBean implements Serializable {
    private String versionName;
    private String description;
    /**
     * A plain int, so a value that is never set stays at the Java default of 0.
     */
    private int forceUpdate;
    /**
     * downloadUrl and downloadPage are separate fields; nothing here chooses between them, so the
     * caller decides which one to use.
     */
    private String downloadUrl;
    private String downloadPage;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPage() {
        return downloadPage;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }
}

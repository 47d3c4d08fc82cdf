/*
 * Data holder for a version check that can also offer a patch, with one getter and one setter per
 * field and no logic. Unlike NewVersionInfoBean, it has no version name and no package address.
 */
package com.belrario.onsite.user.entities;

/**
 * 版本检查结果（含热补丁）：说明、下载页、是否强制更新（1 强制）、补丁地址和补丁号
 */
public class UpdateBean {
    private String description;
    private String downloadPage;
    private int forceUpdate;
    /**
     * A plain int, so an unset patch code reads as 0.
     */
    private int patchCode;
    private String patchUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadPage() {
        return downloadPage;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getPatchCode() {
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }
}

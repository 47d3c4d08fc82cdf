/*
 * Mutable holder for a patch's download URL and integer code; the no-argument constructor leaves
 * them as null and 0 for the setters to fill in later.
 */
package com.belrario.onsite.bugfix;

/**
 * 热补丁：下载地址和补丁号
 */
public class Patch {
    private String patchUrl;
    private int patchCode;

    public Patch() {
    }

    public Patch(String patchUrl, int patchCode) {
        this.patchUrl = patchUrl;
        this.patchCode = patchCode;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public int getPatchCode() {
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }
}

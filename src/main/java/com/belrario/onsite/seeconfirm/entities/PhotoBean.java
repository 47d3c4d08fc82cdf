package com.belrario.onsite.seeconfirm.entities;

import java.io.Serializable;

/**
 * One picture of an upload: the local file, its name, and the key the upload returned.
 */
public class PhotoBean implements Serializable {
    private String localUrl;    //本地路径
    private String picName;     //图片名称
    private String picUrl;      //上传后的地址

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

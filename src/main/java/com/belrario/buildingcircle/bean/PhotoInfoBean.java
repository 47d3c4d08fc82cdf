/*
 * Serializable bean for one picture picked for a new post. It holds the picture's addresses, its
 * pixel size, and a flag that tells the grid whether to offer deletion.
 */
package com.belrario.buildingcircle.bean;

import java.io.Serializable;

/**
 * 发布楼圈选择的图片；上传后 url/thumbUrl 为七牛地址，作为 imagesJson 提交
 */
public class PhotoInfoBean implements Serializable {
    private int photoId;
    private String url;
    private String thumbUrl;
    private int width;
    private int height;
    /**
     * 是否可删除（"添加"占位图为 false）
     */
    private boolean delete;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}

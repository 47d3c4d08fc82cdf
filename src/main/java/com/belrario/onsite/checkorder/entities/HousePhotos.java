/*
 * Serializable, mutable record for one photo in an upload: identifiers, a cover flag, local and
 * thumbnail paths, a parent type and name, and upload progress. Setters store values unchecked and
 * getters return them, so instances are shared and updated in place. In the upload fragment below,
 * initData fills only parentTypeName and photoPath. The progress handler then writes progress and
 * uploadSize into the same object before the adapter is refreshed.
 */
package com.belrario.onsite.checkorder.entities;

import java.io.Serializable;

public class HousePhotos implements Serializable {
    private String id; // 图片id
    private boolean cover; // 是否是封面
    private String photoPath; // 图片路径
    private String thumbnail_URL; // 图片缩略图路径
    private String syPhotoPath;
    /**
     * Starts at 0 unless setSrcType changes it; no other field has an explicit default, so ints
     * stay 0, the boolean false and strings null.
     */
    private int srcType = 0; // 路径类型
    /**
     * Overwritten in place by the upload fragment's handler on each progress message, together
     * with uploadSize; values are stored without range checks.
     */
    private int progress; // 图片上传进度
    private int child;
    private int type;// 图片所属父类型
    private long uploadSize; // 上传的大小
    private String parentTypeName;
    private String syPhFull;

    public String getSyPhotoPath() {
        return syPhotoPath;
    }

    public void setSyPhotoPath(String syPhotoPath) {
        this.syPhotoPath = syPhotoPath;
    }

    public String getSyPhFull() {
        return syPhFull;
    }

    public void setSyPhFull(String syPhFull) {
        this.syPhFull = syPhFull;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getThumbnail_URL() {
        return thumbnail_URL;
    }

    public void setThumbnail_URL(String thumbnail_URL) {
        this.thumbnail_URL = thumbnail_URL;
    }

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    /**
     * Output omits syPhotoPath, syPhFull and child, so objects differing only in those fields
     * print the same; null strings print as null.
     */
    @Override
    public String toString() {
        return "HousePhotos{" +
                "id='" + id + '\'' +
                ", cover=" + cover +
                ", photoPath='" + photoPath + '\'' +
                ", thumbnail_URL='" + thumbnail_URL + '\'' +
                ", srcType=" + srcType +
                ", progress=" + progress +
                ", uploadSize=" + uploadSize +
                ", type=" + type +
                ", parentTypeName='" + parentTypeName + '\'' +
                '}';
    }
}

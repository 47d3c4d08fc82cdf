/*
 * Image record for a circle post, carrying ids plus original and thumbnail paths, that can travel
 * either as a Parcelable or as a Serializable. writeToParcel and the Parcel constructor must keep
 * the same field order (id, lqInfoId, img, imgThumb). CREATOR rebuilds instances through that
 * constructor.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 楼圈图片
 */
public class LqInfoImgBean implements Parcelable, Serializable {
    private Integer id;// 图片id
    private Integer lqInfoId;// 楼圈id
    private String img;// 原图
    private String imgThumb;// 缩略图

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLqInfoId() {
        return lqInfoId;
    }

    public void setLqInfoId(Integer lqInfoId) {
        this.lqInfoId = lqInfoId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgThumb() {
        return imgThumb;
    }

    public void setImgThumb(String imgThumb) {
        this.imgThumb = imgThumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the two Integer fields so that a null id survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.id);
        dest.writeValue(this.lqInfoId);
        dest.writeString(this.img);
        dest.writeString(this.imgThumb);
    }

    public LqInfoImgBean() {
    }

    protected LqInfoImgBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, so a new field must be added at the same
        // place in both methods.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lqInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.img = in.readString();
        this.imgThumb = in.readString();
    }

    public static final Parcelable.Creator<LqInfoImgBean> CREATOR = new Parcelable.Creator<LqInfoImgBean>() {
        @Override
        public LqInfoImgBean createFromParcel(Parcel source) {
            return new LqInfoImgBean(source);
        }

        @Override
        public LqInfoImgBean[] newArray(int size) {
            return new LqInfoImgBean[size];
        }
    };
}

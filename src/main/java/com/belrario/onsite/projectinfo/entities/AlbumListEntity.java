/*
 * Holds one album record's fields and lets it pass between Android components either by Java
 * serialization or through a Parcel. writeToParcel and the Parcel constructor, which CREATOR
 * calls, must handle the fields in the same order and with matching types, because a Parcel stores
 * values by position, not by name.
 */
package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable; every field is a primitive or a String, so default
 * Java serialization covers all of them with no extra code.
 */
public class AlbumListEntity implements Serializable, Parcelable {

    private long createDate;
    private String attributes;
    private int layId;
    private String updateId;
    private long updateDate;
    private String imageUrl;
    private String imageSyUrl;
    private String description;
    private String imgVistPath;
    private boolean status;
    private int id;
    private String createId;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public int getLayId() {
        return layId;
    }

    public void setLayId(int layId) {
        this.layId = layId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSyUrl() {
        return imageSyUrl;
    }

    public void setImageSyUrl(String imageSyUrl) {
        this.imageSyUrl = imageSyUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgVistPath() {
        return imgVistPath;
    }

    public void setImgVistPath(String imgVistPath) {
        this.imgVistPath = imgVistPath;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }


    /**
     * Returns 0 because no field is a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read these twelve values in
        // this same order and with the same types, or every later field is read from the wrong
        // position.
        dest.writeLong(this.createDate);
        dest.writeString(this.attributes);
        dest.writeInt(this.layId);
        dest.writeString(this.updateId);
        dest.writeLong(this.updateDate);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageSyUrl);
        dest.writeString(this.description);
        dest.writeString(this.imgVistPath);
        // status is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.createId);
    }

    /**
     * Leaves numbers at 0, strings null and status false until setters fill them.
     */
    public AlbumListEntity() {
    }

    protected AlbumListEntity(Parcel in) {
        this.createDate = in.readLong();
        this.attributes = in.readString();
        this.layId = in.readInt();
        this.updateId = in.readString();
        this.updateDate = in.readLong();
        this.imageUrl = in.readString();
        this.imageSyUrl = in.readString();
        this.description = in.readString();
        this.imgVistPath = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.status = in.readByte() != 0;
        this.id = in.readInt();
        this.createId = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object when it reads
     * one from a Parcel.
     */
    public static final Parcelable.Creator<AlbumListEntity> CREATOR = new Parcelable.Creator<AlbumListEntity>() {
        @Override
        public AlbumListEntity createFromParcel(Parcel source) {
            return new AlbumListEntity(source);
        }

        @Override
        public AlbumListEntity[] newArray(int size) {
            return new AlbumListEntity[size];
        }
    };
}

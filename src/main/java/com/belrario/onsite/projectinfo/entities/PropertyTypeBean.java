package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物业类型（/zhuchang/v1/project/protypes 的 datas 列表项）
 */
public class PropertyTypeBean implements Parcelable {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PropertyTypeBean() {
    }

    protected PropertyTypeBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.value);
    }

    public static final Parcelable.Creator<PropertyTypeBean> CREATOR = new Parcelable.Creator<PropertyTypeBean>() {
        @Override
        public PropertyTypeBean createFromParcel(Parcel source) {
            return new PropertyTypeBean(source);
        }

        @Override
        public PropertyTypeBean[] newArray(int size) {
            return new PropertyTypeBean[size];
        }
    };
}

package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠方案分类（/zhuchang/v1/discount/types 的 datas 列表项）；format 为该分类的优惠内容模板
 */
public class DiscountTypeBean implements Parcelable {
    private String name;
    private int value;
    private String format;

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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public DiscountTypeBean() {
    }

    protected DiscountTypeBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
        this.format = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.value);
        dest.writeString(this.format);
    }

    public static final Parcelable.Creator<DiscountTypeBean> CREATOR = new Parcelable.Creator<DiscountTypeBean>() {
        @Override
        public DiscountTypeBean createFromParcel(Parcel source) {
            return new DiscountTypeBean(source);
        }

        @Override
        public DiscountTypeBean[] newArray(int size) {
            return new DiscountTypeBean[size];
        }
    };
}

/*
 * Parcelable pair of an int flag and its display name that can be put into Intents and Bundles. It
 * is assembled through the setters and restored from a Parcel by the protected constructor.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否系统字段：value 1 系统字段、0 自定义字段
 */
public class IsSystemBean implements Parcelable {
    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IsSystemBean() {
    }

    /**
     * Reads value then name, matching the order writeToParcel writes; the two methods must be
     * changed together.
     */
    protected IsSystemBean(Parcel in) {
        this.value = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.name);
    }

    /**
     * Static creator Android uses to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<IsSystemBean> CREATOR = new Parcelable.Creator<IsSystemBean>() {
        @Override
        public IsSystemBean createFromParcel(Parcel source) {
            return new IsSystemBean(source);
        }

        @Override
        public IsSystemBean[] newArray(int size) {
            return new IsSystemBean[size];
        }
    };
}

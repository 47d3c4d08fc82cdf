/*
 * Parcelable pair of an int state and its display name, passable in Intents and Bundles. The
 * setters fill it, and the protected constructor restores it from a Parcel.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字段状态：value 1 可用、0 停用
 */
public class StatusBean implements Parcelable {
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

    public StatusBean() {
    }

    /**
     * Mirrors writeToParcel's order, value first and then name; any change must be made in both
     * places.
     */
    protected StatusBean(Parcel in) {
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
    public static final Parcelable.Creator<StatusBean> CREATOR = new Parcelable.Creator<StatusBean>() {
        @Override
        public StatusBean createFromParcel(Parcel source) {
            return new StatusBean(source);
        }

        @Override
        public StatusBean[] newArray(int size) {
            return new StatusBean[size];
        }
    };
}

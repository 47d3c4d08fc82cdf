/*
 * Parcelable value-and-name pair for a delegation state, so it can be passed in an Intent or a
 * Bundle. writeToParcel writes value then name, the Parcel constructor reads them back in that
 * order, and CREATOR rebuilds instances from it.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 委托(保护期)状态 {value, name}
 */
public class ProxyStateBean implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor below; if either side is reordered, both fields
        // are misread.
        dest.writeInt(this.value);
        dest.writeString(this.name);
    }

    public ProxyStateBean() {
    }

    protected ProxyStateBean(Parcel in) {
        this.value = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ProxyStateBean> CREATOR = new Parcelable.Creator<ProxyStateBean>() {
        @Override
        public ProxyStateBean createFromParcel(Parcel source) {
            return new ProxyStateBean(source);
        }

        @Override
        public ProxyStateBean[] newArray(int size) {
            return new ProxyStateBean[size];
        }
    };
}

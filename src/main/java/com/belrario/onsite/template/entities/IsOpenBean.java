/*
 * Parcelable holder of an int switch and its display name for passing between screens. It is built
 * through the setters and restored from a Parcel by the protected constructor.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板功能是否开启：value 1 开启、0 关闭
 */
public class IsOpenBean implements Parcelable {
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

    public IsOpenBean() {
    }

    /**
     * Field order must mirror writeToParcel, value first and then name, or the restored values are
     * misread.
     */
    protected IsOpenBean(Parcel in) {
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
    public static final Parcelable.Creator<IsOpenBean> CREATOR = new Parcelable.Creator<IsOpenBean>() {
        @Override
        public IsOpenBean createFromParcel(Parcel source) {
            return new IsOpenBean(source);
        }

        @Override
        public IsOpenBean[] newArray(int size) {
            return new IsOpenBean[size];
        }
    };
}

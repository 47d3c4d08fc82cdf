/*
 * Parcelable holder of an int flag and its display name, for passing between screens. Instances
 * are built through the setters and rebuilt from a Parcel through the protected constructor.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否必填字段：value 1 必填、0 可选
 */
public class IsMustBean implements Parcelable {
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

    public IsMustBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, value first and then name; both must change
     * together.
     */
    protected IsMustBean(Parcel in) {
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
    public static final Parcelable.Creator<IsMustBean> CREATOR = new Parcelable.Creator<IsMustBean>() {
        @Override
        public IsMustBean createFromParcel(Parcel source) {
            return new IsMustBean(source);
        }

        @Override
        public IsMustBean[] newArray(int size) {
            return new IsMustBean[size];
        }
    };
}

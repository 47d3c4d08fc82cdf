/*
 * Plain holder of an int code and its label that can travel in Intents and Bundles as a
 * Parcelable. The public constructor and setters build an instance; the Parcel constructor
 * rebuilds one from what writeToParcel wrote.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报备字段类型：value 为类型代码，name 为显示文字
 */
public class FieldTypeBean implements Parcelable {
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

    public FieldTypeBean() {
    }

    /**
     * Reads value then name, the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected FieldTypeBean(Parcel in) {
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
     * Static creator through which Android rebuilds instances from a Parcel and allocates typed
     * arrays.
     */
    public static final Parcelable.Creator<FieldTypeBean> CREATOR = new Parcelable.Creator<FieldTypeBean>() {
        @Override
        public FieldTypeBean createFromParcel(Parcel source) {
            return new FieldTypeBean(source);
        }

        @Override
        public FieldTypeBean[] newArray(int size) {
            return new FieldTypeBean[size];
        }
    };
}

/*
 * A one-field Parcelable, so a name can travel in an Intent extra. writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.belrario.onsite.inputorder.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一行可选项（客户渠道、筛选条件等），只有名称。
 */
public class SourceListBean implements Parcelable {
    private String name;

    public SourceListBean() {
    }

    public SourceListBean(String name) {
        this.name = name;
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
        // Only name is written, so any further field must be written here and read back in the
        // constructor in the same order.
        dest.writeString(this.name);
    }

    protected SourceListBean(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the bean from a Parcel, for example when the "data" extra is
     * read back from an Intent.
     */
    public static final Creator<SourceListBean> CREATOR = new Creator<SourceListBean>() {
        @Override
        public SourceListBean createFromParcel(Parcel source) {
            return new SourceListBean(source);
        }

        @Override
        public SourceListBean[] newArray(int size) {
            return new SourceListBean[size];
        }
    };
}

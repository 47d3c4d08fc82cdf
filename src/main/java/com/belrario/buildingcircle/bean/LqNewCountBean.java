/*
 * Holds two counters and passes them between Android components as a Parcelable. writeToParcel
 * writes unreadNewsCount and then newLqCount, and the Parcel constructor, called by CREATOR, reads
 * them in that same order. Both counters are 0 after the no-argument constructor.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LqNewCountBean implements Parcelable{
    private int unreadNewsCount;
    private int newLqCount;

    public int getUnreadNewsCount() {
        return unreadNewsCount;
    }

    public void setUnreadNewsCount(int unreadNewsCount) {
        this.unreadNewsCount = unreadNewsCount;
    }

    public int getNewLqCount() {
        return newLqCount;
    }

    public void setNewLqCount(int newLqCount) {
        this.newLqCount = newLqCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are ints, so swapping the write order would raise no error but would
        // silently exchange the two counts on the reading side.
        dest.writeInt(this.unreadNewsCount);
        dest.writeInt(this.newLqCount);
    }

    public LqNewCountBean() {
    }

    protected LqNewCountBean(Parcel in) {
        this.unreadNewsCount = in.readInt();
        this.newLqCount = in.readInt();
    }

    public static final Parcelable.Creator<LqNewCountBean> CREATOR = new Parcelable.Creator<LqNewCountBean>() {
        @Override
        public LqNewCountBean createFromParcel(Parcel source) {
            return new LqNewCountBean(source);
        }

        @Override
        public LqNewCountBean[] newArray(int size) {
            return new LqNewCountBean[size];
        }
    };
}

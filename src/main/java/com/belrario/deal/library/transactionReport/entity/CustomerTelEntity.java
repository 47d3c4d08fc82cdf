/*
 * Holds one contact number with its kind and can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order.
 */
package com.belrario.deal.library.transactionReport.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户的一个联系号码：no 为号码，type 为 1 手机、2 其他号码。Parcelable，因为 CustomerEntity 把选中的号码写进 Parcel。
 */
public class CustomerTelEntity implements Parcelable {
    private String no;
    private int type;

    public CustomerTelEntity() {
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, no then type, must match the reads in the Parcel constructor; changing
        // one side alone shifts every later value.
        dest.writeString(this.no);
        dest.writeInt(this.type);
    }

    protected CustomerTelEntity(Parcel in) {
        this.no = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and named this way.
     */
    public static final Parcelable.Creator<CustomerTelEntity> CREATOR = new Parcelable.Creator<CustomerTelEntity>() {
        @Override
        public CustomerTelEntity createFromParcel(Parcel source) {
            return new CustomerTelEntity(source);
        }

        @Override
        public CustomerTelEntity[] newArray(int size) {
            return new CustomerTelEntity[size];
        }
    };
}

/*
 * Holds the same kind of flat record as DiscountBean, plus an extra int named type, with je as a
 * float rather than a double, and copies it to and from an Android Parcel. Because of those two
 * differences the Parcel layouts of the two classes do not match, so a Parcel written by one
 * cannot be read by the other's constructor. Order and types in writeToParcel and the Parcel
 * constructor must stay identical.
 */
package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscountDetailsBean implements Parcelable{

    private int id;
    private int proTypeInt;
    private int type;
    private int joinFx;
    /**
     * A float holds about seven significant digits, so larger values lose their lowest digits; for
     * example 12345678.9f is stored as 12345679.
     */
    private float je;
    private String contentStr;
    private String msgFormat;
    /**
     * Dates are kept as raw strings, here and in beginDate; nothing in this class parses or checks
     * them.
     */
    private String endDate;
    private int projectId;
    private String proTypeStr;
    private String typeStr;
    private String beginDate;
    private String bz;
    /**
     * May be null, and a null list comes back as null after a Parcel round trip.
     */
    private List<String> msgParams;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProTypeInt() {
        return proTypeInt;
    }

    public void setProTypeInt(int proTypeInt) {
        this.proTypeInt = proTypeInt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJoinFx() {
        return joinFx;
    }

    public void setJoinFx(int joinFx) {
        this.joinFx = joinFx;
    }

    public float getJe() {
        return je;
    }

    public void setJe(float je) {
        this.je = je;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getMsgFormat() {
        return msgFormat;
    }

    public void setMsgFormat(String msgFormat) {
        this.msgFormat = msgFormat;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProTypeStr() {
        return proTypeStr;
    }

    public void setProTypeStr(String proTypeStr) {
        this.proTypeStr = proTypeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<String> getMsgParams() {
        return msgParams;
    }

    public void setMsgParams(List<String> msgParams) {
        this.msgParams = msgParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values in fixed order, with type third; the constructor reads them back in the
        // same sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.proTypeInt);
        dest.writeInt(this.type);
        dest.writeInt(this.joinFx);
        // writeFloat pairs with readFloat in the constructor; reading this value with readDouble
        // would take more bytes and shift every later field.
        dest.writeFloat(this.je);
        dest.writeString(this.contentStr);
        dest.writeString(this.msgFormat);
        dest.writeString(this.endDate);
        dest.writeInt(this.projectId);
        dest.writeString(this.proTypeStr);
        dest.writeString(this.typeStr);
        dest.writeString(this.beginDate);
        dest.writeString(this.bz);
        dest.writeStringList(this.msgParams);
    }

    /**
     * Leaves ints and je at 0, and strings and msgParams null.
     */
    public DiscountDetailsBean() {
    }

    protected DiscountDetailsBean(Parcel in) {
        this.id = in.readInt();
        this.proTypeInt = in.readInt();
        this.type = in.readInt();
        this.joinFx = in.readInt();
        this.je = in.readFloat();
        this.contentStr = in.readString();
        this.msgFormat = in.readString();
        this.endDate = in.readString();
        this.projectId = in.readInt();
        this.proTypeStr = in.readString();
        this.typeStr = in.readString();
        this.beginDate = in.readString();
        this.bz = in.readString();
        // Builds a new ArrayList from the parcelled strings, whatever List type was set before
        // writing.
        this.msgParams = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object when it reads
     * one from a Parcel.
     */
    public static final Parcelable.Creator<DiscountDetailsBean> CREATOR = new Parcelable.Creator<DiscountDetailsBean>() {
        @Override
        public DiscountDetailsBean createFromParcel(Parcel source) {
            return new DiscountDetailsBean(source);
        }

        @Override
        public DiscountDetailsBean[] newArray(int size) {
            return new DiscountDetailsBean[size];
        }
    };
}

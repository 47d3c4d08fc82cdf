/*
 * Holds a flat record of ids and int codes, a double named je, several text and date strings and a
 * list of strings, and copies it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor, which CREATOR calls, must keep the same order and types, because values in a Parcel
 * are read back by position.
 */
package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscountBean implements Parcelable{

    private int id;
    private int proTypeInt;
    private int joinFx;
    private double je;
    private String contentStr;
    private String msgFormat;
    /**
     * Dates are kept as raw strings, here and in beginDate; this class does no parsing or format
     * check on them.
     */
    private String endDate;
    private int projectId;
    private String proTypeStr;
    private String typeStr;
    private String beginDate;
    private String bz;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through a Parcel as
     * null, and any other list comes back as a new ArrayList.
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

    public int getJoinFx() {
        return joinFx;
    }

    public void setJoinFx(int joinFx) {
        this.joinFx = joinFx;
    }

    public double getJe() {
        return je;
    }

    public void setJe(double je) {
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
        // Thirteen values in fixed order; the constructor below mirrors it line for line, so a new
        // field must be added at the same position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.proTypeInt);
        dest.writeInt(this.joinFx);
        // je is written as a full double, so no precision is lost in the round trip.
        dest.writeDouble(this.je);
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
     * Leaves ints at 0, je at 0.0, and strings and msgParams null.
     */
    public DiscountBean() {
    }

    protected DiscountBean(Parcel in) {
        this.id = in.readInt();
        this.proTypeInt = in.readInt();
        this.joinFx = in.readInt();
        this.je = in.readDouble();
        this.contentStr = in.readString();
        this.msgFormat = in.readString();
        this.endDate = in.readString();
        this.projectId = in.readInt();
        this.proTypeStr = in.readString();
        this.typeStr = in.readString();
        this.beginDate = in.readString();
        this.bz = in.readString();
        // Returns a fresh ArrayList even when the list set before writing was another List type.
        this.msgParams = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object when it reads
     * one from a Parcel.
     */
    public static final Parcelable.Creator<DiscountBean> CREATOR = new Parcelable.Creator<DiscountBean>() {
        @Override
        public DiscountBean createFromParcel(Parcel source) {
            return new DiscountBean(source);
        }

        @Override
        public DiscountBean[] newArray(int size) {
            return new DiscountBean[size];
        }
    };
}

/*
 * Holds eleven String fields and an int type for one entry, and implements Android's Parcelable so
 * the object can be flattened into a Parcel and rebuilt from one. writeToParcel writes the strings
 * and then the int in a fixed sequence. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence.
 */
package com.belrario.deal.library.transactionReport.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Cjyjfy implements Parcelable {

    private String deptName;
    private String scale;
    private String phone;
    private String fyTypeStr;
    private String fyType;
    private String tcfType;
    private String workerName;
    private String workerId;
    private String deptId;
    private String jhys;
    private String jhyj;
    private int type;
    /**
     * For ordinary creation: all strings start null and type starts 0 until the setters run.
     */
    public Cjyjfy(){}

    public String getTcfType() {
        return tcfType;
    }

    public void setTcfType(String tcfType) {
        this.tcfType = tcfType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFyTypeStr() {
        return fyTypeStr;
    }

    public void setFyTypeStr(String fyTypeStr) {
        this.fyTypeStr = fyTypeStr;
    }

    public String getFyType() {
        return fyType;
    }

    public void setFyType(String fyType) {
        this.fyType = fyType;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getJhys() {
        return jhys;
    }

    public void setJhys(String jhys) {
        this.jhys = jhys;
    }

    public String getJhyj() {
        return jhyj;
    }

    public void setJhyj(String jhyj) {
        this.jhyj = jhyj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the format the Parcel constructor reads. Adding or moving a field
        // here without the same change there shifts every later read by one slot, so, for example,
        // readInt would consume string data.
        dest.writeString(this.deptName);
        dest.writeString(this.scale);
        dest.writeString(this.phone);
        dest.writeString(this.fyTypeStr);
        dest.writeString(this.fyType);
        dest.writeString(this.tcfType);
        dest.writeString(this.workerName);
        dest.writeString(this.workerId);
        dest.writeString(this.deptId);
        dest.writeString(this.jhys);
        dest.writeString(this.jhyj);
        dest.writeInt(this.type);
    }

    /**
     * Mirrors writeToParcel step for step. readString returns null where writeString was given
     * null, so unset fields survive the round trip as null.
     */
    protected Cjyjfy(Parcel in) {
        this.deptName = in.readString();
        this.scale = in.readString();
        this.phone = in.readString();
        this.fyTypeStr = in.readString();
        this.fyType = in.readString();
        this.tcfType = in.readString();
        this.workerName = in.readString();
        this.workerId = in.readString();
        this.deptId = in.readString();
        this.jhys = in.readString();
        this.jhyj = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android finds this through the public static final field named CREATOR when unmarshalling,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Cjyjfy> CREATOR = new Parcelable.Creator<Cjyjfy>() {
        @Override
        public Cjyjfy createFromParcel(Parcel source) {
            return new Cjyjfy(source);
        }

        @Override
        public Cjyjfy[] newArray(int size) {
            // Returns an array of nulls of the requested size, used by Parcel when reading typed
            // arrays of Cjyjfy.
            return new Cjyjfy[size];
        }
    };
}

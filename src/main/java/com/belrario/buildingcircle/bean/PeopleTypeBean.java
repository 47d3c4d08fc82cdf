/*
 * Describes one staff type (display name, numeric value, description, display order, weight and
 * four flags) and passes it between Android components as a Parcelable. writeToParcel writes the
 * strings and ints first and then the four booleans as single bytes. The Parcel constructor,
 * reached through CREATOR, reads them in the identical sequence. The setters do no checking, so
 * order and weight hold whatever values they are given.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 企微人员类型基础信息bean对象
 */
public class PeopleTypeBean implements Parcelable{
    private String name;// (string) 多语种 ,
    private int value;// (int) 人员类型值 ,
    private String desc;// (string) 具体描述
    private int order;// (int) 显示顺序
    private int weight;// (int) 重要性权重
    private boolean fy;// (boolean) 封盘是否必采
    private boolean mult;// (boolean) 是否多身份（是否支持同时选择多个人员身份）
    private boolean projectShow;// (boolean) 是否绑定某些项目才展示
    private boolean modAble;// (boolean) 是否可以改变委托

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isFy() {
        return fy;
    }

    public void setFy(boolean fy) {
        this.fy = fy;
    }

    public boolean isMult() {
        return mult;
    }

    public void setMult(boolean mult) {
        this.mult = mult;
    }

    public boolean isProjectShow() {
        return projectShow;
    }

    public void setProjectShow(boolean projectShow) {
        this.projectShow = projectShow;
    }

    public boolean isModAble() {
        return modAble;
    }

    public void setModAble(boolean modAble) {
        this.modAble = modAble;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, value, desc, order, weight, then fy, mult, projectShow,
        // modAble, and the constructor must read exactly this sequence.
        dest.writeString(this.name);
        dest.writeInt(this.value);
        dest.writeString(this.desc);
        dest.writeInt(this.order);
        dest.writeInt(this.weight);
        // Each boolean is stored as one byte, 1 for true and 0 for false; for example, fy=true and
        // mult=false produce the bytes 1 and 0.
        dest.writeByte(this.fy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.projectShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.modAble ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings null, the ints 0 and all four flags false until the setters run.
     */
    public PeopleTypeBean() {
    }

    protected PeopleTypeBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
        this.desc = in.readString();
        this.order = in.readInt();
        this.weight = in.readInt();
        // Any nonzero byte reads back as true, so the 1/0 encoding round-trips: 1 becomes true and
        // 0 becomes false.
        this.fy = in.readByte() != 0;
        this.mult = in.readByte() != 0;
        this.projectShow = in.readByte() != 0;
        this.modAble = in.readByte() != 0;
    }

    /**
     * CREATOR is the static hook Android uses to rebuild PeopleTypeBean instances and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<PeopleTypeBean> CREATOR = new Parcelable.Creator<PeopleTypeBean>() {
        @Override
        public PeopleTypeBean createFromParcel(Parcel source) {
            return new PeopleTypeBean(source);
        }

        @Override
        public PeopleTypeBean[] newArray(int size) {
            return new PeopleTypeBean[size];
        }
    };
}

/*
 * Parcelable model of one building-circle activity record: which post it concerns, its type and
 * state, the target and the publisher, timestamps, and a preview of the post text and first image.
 * All numeric fields are primitives, so they default to zero and are written with writeInt or
 * writeLong rather than as nullable values. writeToParcel and the Parcel constructor must keep the
 * same eighteen fields in the same order, and CREATOR builds instances through that constructor.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildingCircleDynamicBean implements Parcelable {


    /**
     * The ids are primitive ints, so a missing value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int id; //记录id
    private int lqInfoId; //系统楼圈id
    /**
     * A plain int code, like state. This class gives it no meaning and no range check, so any int
     * round-trips unchanged.
     */
    private int type; //类型
    private String content; //内容
    private int targetInfoId; //操作目标的id
    private String targetWorkerId; //接收方
    private String targetName; //接收方名字
    private int state; //状态
    private String publisherWorkerId; //workerid
    private String publisherName; //发布人名字
    private String publisherImg; //头像
    private String publisherDeptName; //部门
    private String publisherAreaName; //地区
    /**
     * Both times are longs written with writeLong, so the full 64-bit value is kept. timeStr is a
     * separate display string that is not derived from them here.
     */
    private long createTime; //创建时间
    private long updateTime;//修改时间
    private String timeStr; //时间
    private String lqInfoContent; //楼圈信息内容
    private String lqInfoImg; //楼圈信息第一张图片 列表缩略图

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLqInfoId() {
        return lqInfoId;
    }

    public void setLqInfoId(int lqInfoId) {
        this.lqInfoId = lqInfoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTargetInfoId() {
        return targetInfoId;
    }

    public void setTargetInfoId(int targetInfoId) {
        this.targetInfoId = targetInfoId;
    }

    public String getTargetWorkerId() {
        return targetWorkerId;
    }

    public void setTargetWorkerId(String targetWorkerId) {
        this.targetWorkerId = targetWorkerId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPublisherWorkerId() {
        return publisherWorkerId;
    }

    public void setPublisherWorkerId(String publisherWorkerId) {
        this.publisherWorkerId = publisherWorkerId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherImg() {
        return publisherImg;
    }

    public void setPublisherImg(String publisherImg) {
        this.publisherImg = publisherImg;
    }

    public String getPublisherDeptName() {
        return publisherDeptName;
    }

    public void setPublisherDeptName(String publisherDeptName) {
        this.publisherDeptName = publisherDeptName;
    }

    public String getPublisherAreaName() {
        return publisherAreaName;
    }

    public void setPublisherAreaName(String publisherAreaName) {
        this.publisherAreaName = publisherAreaName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getLqInfoContent() {
        return lqInfoContent;
    }

    public void setLqInfoContent(String lqInfoContent) {
        this.lqInfoContent = lqInfoContent;
    }

    public String getLqInfoImg() {
        return lqInfoImg;
    }

    public void setLqInfoImg(String lqInfoImg) {
        this.lqInfoImg = lqInfoImg;
    }


    @Override
    public int describeContents() {
        // Only strings and primitives are written, so no special contents need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order in the Parcel constructor: ints for ids, type and
        // state, strings for text, and longs for the two times.
        dest.writeInt(this.id);
        dest.writeInt(this.lqInfoId);
        dest.writeInt(this.type);
        // writeString accepts null and readString returns it as null, so absent text survives the
        // round trip.
        dest.writeString(this.content);
        dest.writeInt(this.targetInfoId);
        dest.writeString(this.targetWorkerId);
        dest.writeString(this.targetName);
        dest.writeInt(this.state);
        dest.writeString(this.publisherWorkerId);
        dest.writeString(this.publisherName);
        dest.writeString(this.publisherImg);
        dest.writeString(this.publisherDeptName);
        dest.writeString(this.publisherAreaName);
        // These must stay writeLong. Reading one with readInt would take only four of its eight
        // bytes and shift every later field.
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.timeStr);
        dest.writeString(this.lqInfoContent);
        dest.writeString(this.lqInfoImg);
    }

    /**
     * Empty constructor for code that fills the bean through setters.
     */
    public BuildingCircleDynamicBean() {
    }

    protected BuildingCircleDynamicBean(Parcel in) {
        // Each read must match the type and position of its write in writeToParcel; a mismatch
        // misreads every later field.
        this.id = in.readInt();
        this.lqInfoId = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.targetInfoId = in.readInt();
        this.targetWorkerId = in.readString();
        this.targetName = in.readString();
        this.state = in.readInt();
        this.publisherWorkerId = in.readString();
        this.publisherName = in.readString();
        this.publisherImg = in.readString();
        this.publisherDeptName = in.readString();
        this.publisherAreaName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.timeStr = in.readString();
        this.lqInfoContent = in.readString();
        this.lqInfoImg = in.readString();
    }

    /**
     * Used by Parcel readers to rebuild the bean; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<BuildingCircleDynamicBean> CREATOR = new Parcelable.Creator<BuildingCircleDynamicBean>() {
        @Override
        public BuildingCircleDynamicBean createFromParcel(Parcel source) {
            return new BuildingCircleDynamicBean(source);
        }

        @Override
        public BuildingCircleDynamicBean[] newArray(int size) {
            return new BuildingCircleDynamicBean[size];
        }
    };
}

/*
 * Carries one comment or like record on a building-circle post and passes it between Android
 * components as a Parcelable. The getters and setters give plain access to the fields.
 * writeToParcel flattens all sixteen fields in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in exactly that order. The order is the only link between the two
 * sides, so any field that is added, removed or moved must change both methods in the same way.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 评论/点赞信息
 */

public class LqInteractionBean implements Parcelable {
    private String id;// (string) 动态互动记录ID ,
    private int lqInfoId;// (int) 楼圈ID,
    private int type;// (int) 动态互动记录类型 1：评论动态 2：点赞动态 3：评论评论 ,
    private String content;// (string) 动态互动记录内容 ,
    /**
     * Kept as a boxed Integer, unlike the other ids, so it can hold null; that is why it is
     * parcelled with writeValue rather than writeInt.
     */
    private Integer targetInfoId;// (int) 目标信息ID 1，点赞动态|评论动态 对应楼圈ID 2，评论评论是 对应被点赞的评论ID ,
    private String targetWorkerId;// (string) 目标员工工号 type=3 是被回复的回复人工号。 type＝1 是楼圈工号 ,
    private String targetName;// (string) 目标人名字。 type=3 时，被回复人名字。
    private int state;// (int) 状态值 0, 1：删除 ,
    private String publisherWorkerId;// (string) 内容发布者的员工工号 ,
    private String publisherName;// (string) 内容发布者姓名 ,
    private String publisherImg;// (string) 内容发布者图像 ,
    private String publisherDeptName;// (string) 内容发布者的部门名称 ,
    private String publisherAreaName;// (string) 内容发布者的区域名称 ,
    private long createTime;// (long) 人员动态刷新时间
    private long updateTime;// (long) 上次修改时间
    private String timeStr;// (string) 距离当前时间 刚刚 10分钟前 2小时前 昨天 更早的已日期方式展示

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public Integer getTargetInfoId() {
        return targetInfoId;
    }

    public void setTargetInfoId(Integer targetInfoId) {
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the read order in the Parcel constructor exactly. A
        // Parcel stores bare values with no names, so swapping two writes silently misassigns or
        // corrupts every field read after them.
        dest.writeString(this.id);
        dest.writeInt(this.lqInfoId);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        // writeValue stores a type tag before the value, so a null targetInfoId survives the round
        // trip; writeInt would throw a NullPointerException when unboxing null.
        dest.writeValue(this.targetInfoId);
        dest.writeString(this.targetWorkerId);
        dest.writeString(this.targetName);
        dest.writeInt(this.state);
        dest.writeString(this.publisherWorkerId);
        dest.writeString(this.publisherName);
        dest.writeString(this.publisherImg);
        dest.writeString(this.publisherDeptName);
        dest.writeString(this.publisherAreaName);
        // Both timestamps go as 64-bit longs, and the read side must use readLong for each, or
        // every later read drifts.
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.timeStr);
    }

    /**
     * The no-argument constructor leaves every field at its default (null for references, 0 for
     * numbers) for callers that fill it through the setters.
     */
    public LqInteractionBean() {
    }

    /**
     * Rebuilds an instance from a Parcel laid out by writeToParcel; a Parcel with any other layout
     * yields wrong field values.
     */
    protected LqInteractionBean(Parcel in) {
        this.id = in.readString();
        this.lqInfoId = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        // readValue returns Object, so the cast restores the boxed type; null comes back as null
        // because writeValue recorded it that way.
        this.targetInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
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
    }

    /**
     * Android looks up this static field by name to unparcel the class. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty typed array of the requested
     * size.
     */
    public static final Parcelable.Creator<LqInteractionBean> CREATOR = new Parcelable.Creator<LqInteractionBean>() {
        @Override
        public LqInteractionBean createFromParcel(Parcel source) {
            return new LqInteractionBean(source);
        }

        @Override
        public LqInteractionBean[] newArray(int size) {
            return new LqInteractionBean[size];
        }
    };
}

/*
 * Parcelable model of one building-circle post: the publisher, the text and project, the like and
 * comment counts and lists, and its images. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order, and CREATOR uses that constructor to rebuild the bean from
 * a Parcel. getImgUrlList derives the plain thumbnail list from imgList each time it is read.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BuildingCircleBean implements Parcelable {

    /**
     * The id, projectId and the two counts are boxed Integers, so null means unset. They are
     * parcelled with writeValue, which keeps that null.
     */
    private Integer id;  //楼圈信息id
    private String publisherWorkerId;    //发布人的workerid
    private String publisherName;        //发布人的姓名
    private String publisherImg;      //发布人的头像
    private PeopleTypeBean publisherType;     //当前用户身份
    private ProxyStateBean proxyState;    //保护期状态
    private String publisherDeptName;
    private String publisherAreaName;
    private String content; //楼圈内容
    private Integer projectId; //项目id
    private String projectName; //项目名称
    private String timeStr; //创建时间
    private Integer thumbUpCount;  //点赞数量
    private Integer commentCount;  //评论数量
    /**
     * Primitive, so it defaults to false; it is parcelled as a single byte, 1 or 0.
     */
    private boolean hasThumbUp;  //当前用户是否赞了楼圈
    private List<LqInfoImgBean> imgList; //实时楼圈图片集合
    /**
     * Derived from imgList by getImgUrlList, which overwrites any value set here.
     */
    private List<String> imgUrlList; //实时  图片集合
    private List<LqInteractionBean> thumbUpList;  //点赞信息集合
    private List<LqInteractionBean> commentList; //评论信息集合


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public PeopleTypeBean getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(PeopleTypeBean publisherType) {
        this.publisherType = publisherType;
    }

    public ProxyStateBean getProxyState() {
        return proxyState;
    }

    public void setProxyState(ProxyStateBean proxyState) {
        this.proxyState = proxyState;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public Integer getThumbUpCount() {
        return thumbUpCount;
    }

    public void setThumbUpCount(Integer thumbUpCount) {
        this.thumbUpCount = thumbUpCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public List<LqInfoImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<LqInfoImgBean> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgUrlList() {
        // Rebuilds the list on every call from the thumbnail of each LqInfoImgBean, in imgList
        // order, and stores it through setImgUrlList. For example, two images give a two-entry
        // list of their getImgThumb values, and an empty imgList gives an empty list. imgList must
        // be non-null here because it is iterated directly.
        List<String>  list=new ArrayList<>();
        for (LqInfoImgBean imgUrlBean:getImgList()){
            list.add(imgUrlBean.getImgThumb());
        }
        setImgUrlList(list);
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public List<LqInteractionBean> getThumbUpList() {
        return thumbUpList;
    }

    public void setThumbUpList(List<LqInteractionBean> thumbUpList) {
        this.thumbUpList = thumbUpList;
    }

    public List<LqInteractionBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LqInteractionBean> commentList) {
        this.commentList = commentList;
    }

    public boolean isHasThumbUp() {
        return hasThumbUp;
    }

    public void setHasThumbUp(boolean hasThumbUp) {
        this.hasThumbUp = hasThumbUp;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads the same nineteen fields in
        // the same sequence, so adding, removing or moving a field means changing both places
        // together.
        dest.writeValue(this.id);
        dest.writeString(this.publisherWorkerId);
        dest.writeString(this.publisherName);
        dest.writeString(this.publisherImg);
        // PeopleTypeBean and ProxyStateBean are nested Parcelables. writeParcelable records their
        // class so the reader can rebuild them with the matching class loader.
        dest.writeParcelable(this.publisherType, flags);
        dest.writeParcelable(this.proxyState, flags);
        dest.writeString(this.publisherDeptName);
        dest.writeString(this.publisherAreaName);
        dest.writeString(this.content);
        dest.writeValue(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.timeStr);
        dest.writeValue(this.thumbUpCount);
        dest.writeValue(this.commentCount);
        // writeTypedList writes a length, -1 for null, then each element through its own
        // writeToParcel. The reader rebuilds them with each element type's CREATOR.
        dest.writeTypedList(this.imgList);
        // imgUrlList is parcelled as stored; it is not recomputed from imgList here.
        dest.writeStringList(this.imgUrlList);
        dest.writeTypedList(this.thumbUpList);
        dest.writeTypedList(this.commentList);
        dest.writeByte(this.hasThumbUp ? (byte) 1 : (byte) 0);

    }

    /**
     * Empty constructor for code that fills the bean through setters.
     */
    public BuildingCircleBean() {
    }

    protected BuildingCircleBean(Parcel in) {
        // readValue with the Integer class loader returns null when null was written, so unset ids
        // and counts survive the round trip.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.publisherWorkerId = in.readString();
        this.publisherName = in.readString();
        this.publisherImg = in.readString();
        this.publisherType = in.readParcelable(PeopleTypeBean.class.getClassLoader());
        this.proxyState = in.readParcelable(ProxyStateBean.class.getClassLoader());
        this.publisherDeptName = in.readString();
        this.publisherAreaName = in.readString();
        this.content = in.readString();
        this.projectId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.timeStr = in.readString();
        this.thumbUpCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Lists written as null (-1) come back as null, and empty lists come back empty.
        this.imgList = in.createTypedArrayList(LqInfoImgBean.CREATOR);
        this.imgUrlList = in.createStringArrayList();
        this.thumbUpList = in.createTypedArrayList(LqInteractionBean.CREATOR);
        this.commentList = in.createTypedArrayList(LqInteractionBean.CREATOR);
        // Any non-zero byte reads as true, matching the 1 written for a like.
        this.hasThumbUp = in.readByte() != 0;
    }

    /**
     * Entry point used by Parcel readers; newArray only allocates an empty array of the given
     * size.
     */
    public static final Parcelable.Creator<BuildingCircleBean> CREATOR = new Parcelable.Creator<BuildingCircleBean>() {
        @Override
        public BuildingCircleBean createFromParcel(Parcel source) {
            return new BuildingCircleBean(source);
        }

        @Override
        public BuildingCircleBean[] newArray(int size) {
            return new BuildingCircleBean[size];
        }
    };
}

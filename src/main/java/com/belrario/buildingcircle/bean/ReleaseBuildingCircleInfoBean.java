/*
 * Carries the data used when posting to a building circle: a numeric id, a staff-type string,
 * department and area names, and a nested proxy-state object. writeToParcel writes the four plain
 * fields in order and then the nested object. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.belrario.buildingcircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : bean对象。真实返回项目和楼盘信息，请求项目，地图是项目id。请求楼圈是楼盘id
 */
public class ReleaseBuildingCircleInfoBean implements Parcelable {
    private int lqInfoId;// (int) 关注id；每个楼盘一个唯一的id ,
    private String peopleType;// (string) 工号对应的人员类型
    private String deptName;//楼盘所属部门名称
    private String areaName;//楼盘所属大区
    /**
     * The nested object is parcelled with writeParcelable, so ProxyStateBean must itself implement
     * Parcelable for this class to compile.
     */
    private ProxyStateBean proxyState;//委托状态

    public int getLqInfoId() {
        return lqInfoId;
    }

    public void setLqInfoId(int lqInfoId) {
        this.lqInfoId = lqInfoId;
    }

    public String getPeopleType() {
        return peopleType;
    }

    public void setPeopleType(String peopleType) {
        this.peopleType = peopleType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public ProxyStateBean getProxyState() {
        return proxyState;
    }

    public void setProxyState(ProxyStateBean proxyState) {
        this.proxyState = proxyState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lqInfoId);
        dest.writeString(this.peopleType);
        dest.writeString(this.deptName);
        dest.writeString(this.areaName);
        // writeParcelable records the nested object's class name before its contents and writes a
        // null marker when proxyState is null, so null round-trips.
        dest.writeParcelable(this.proxyState, flags);
    }

    public ReleaseBuildingCircleInfoBean() {
    }

    protected ReleaseBuildingCircleInfoBean(Parcel in) {
        this.lqInfoId = in.readInt();
        this.peopleType = in.readString();
        this.deptName = in.readString();
        this.areaName = in.readString();
        // The ProxyStateBean class loader lets the Parcel resolve the class name stored on the
        // write side when it recreates the nested object.
        this.proxyState = in.readParcelable(ProxyStateBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReleaseBuildingCircleInfoBean> CREATOR = new Parcelable.Creator<ReleaseBuildingCircleInfoBean>() {
        @Override
        public ReleaseBuildingCircleInfoBean createFromParcel(Parcel source) {
            return new ReleaseBuildingCircleInfoBean(source);
        }

        @Override
        public ReleaseBuildingCircleInfoBean[] newArray(int size) {
            return new ReleaseBuildingCircleInfoBean[size];
        }
    };
}

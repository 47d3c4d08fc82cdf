/*
 * Carries one estate's ids, display name and city, district and area codes and names, and can
 * travel inside a Parcel. writeToParcel writes the nine string fields in declaration order, and
 * the protected Parcel constructor reads them back in exactly that order. CREATOR is what lets
 * Android rebuild single instances and arrays of them.
 */
package com.belrario.deal.library.transactionReport.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼盘：搜索列表的一项和楼盘详情。Parcelable，因为它作为 seachCommunity 传给栋阁房号选择页。
 */
public class LpNameEntity implements Parcelable {
    private String projectId; // 项目 id
    private String comId; // 楼盘（小区）id
    private String fhName; // 楼盘名称
    private String fhCity; // 城市编码
    private String fhCityName; // 城市名称
    private String fhArea; // 区县编码
    private String fhAreaName; // 区县名称
    private String fhPlaceName; // 片区名称
    private String cityName; // 城市名称（搜索列表显示）

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public LpNameEntity() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getFhName() {
        return fhName;
    }

    public void setFhName(String fhName) {
        this.fhName = fhName;
    }

    public String getFhCity() {
        return fhCity;
    }

    public void setFhCity(String fhCity) {
        this.fhCity = fhCity;
    }

    public String getFhCityName() {
        return fhCityName;
    }

    public void setFhCityName(String fhCityName) {
        this.fhCityName = fhCityName;
    }

    public String getFhArea() {
        return fhArea;
    }

    public void setFhArea(String fhArea) {
        this.fhArea = fhArea;
    }

    public String getFhAreaName() {
        return fhAreaName;
    }

    public void setFhAreaName(String fhAreaName) {
        this.fhAreaName = fhAreaName;
    }

    public String getFhPlaceName() {
        return fhPlaceName;
    }

    public void setFhPlaceName(String fhPlaceName) {
        this.fhPlaceName = fhPlaceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine writes follow the field order. A new field must go in at the same position here
        // and in the Parcel constructor, or every later read picks up the neighbouring value.
        dest.writeString(this.projectId);
        dest.writeString(this.comId);
        dest.writeString(this.fhName);
        dest.writeString(this.fhCity);
        dest.writeString(this.fhCityName);
        dest.writeString(this.fhArea);
        dest.writeString(this.fhAreaName);
        dest.writeString(this.fhPlaceName);
        dest.writeString(this.cityName);
    }

    protected LpNameEntity(Parcel in) {
        // writeString accepts null and readString gives it back, so unset fields survive the round
        // trip as null.
        this.projectId = in.readString();
        this.comId = in.readString();
        this.fhName = in.readString();
        this.fhCity = in.readString();
        this.fhCityName = in.readString();
        this.fhArea = in.readString();
        this.fhAreaName = in.readString();
        this.fhPlaceName = in.readString();
        this.cityName = in.readString();
    }

    /**
     * Android finds this through the field name CREATOR when unparcelling, so it must stay public
     * and static.
     */
    public static final Parcelable.Creator<LpNameEntity> CREATOR = new Parcelable.Creator<LpNameEntity>() {
        @Override
        public LpNameEntity createFromParcel(Parcel source) {
            return new LpNameEntity(source);
        }

        @Override
        public LpNameEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel code to fill.
            return new LpNameEntity[size];
        }
    };
}

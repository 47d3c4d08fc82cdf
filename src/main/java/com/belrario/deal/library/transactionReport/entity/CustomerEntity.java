/*
 * Holds one customer record as mostly string fields with plain getters and setters, plus a nested
 * CustomerRequireEntity and a list of CustomerTelEntity items. It also implements Android's
 * Parcelable so the record can be flattened into a Parcel and rebuilt on the other side.
 * writeToParcel and the protected Parcel constructor work as a pair, and CREATOR routes
 * unmarshalling to that constructor. Boxed Integer fields, the nested entity and the list are
 * written in ways that let null values survive the round trip.
 */
package com.belrario.deal.library.transactionReport.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomerEntity implements Parcelable
{
    private String id;
    private String name;
    /**
     * Boxed rather than int so it can be null. Like from, type and telCountry, it goes through
     * writeValue and readValue, which store a type tag and keep null; writeInt could not carry a
     * null.
     */
    private Integer sex;
    private String phoneNumber;
    private String hz;
    private String surName;
    private String jgz;
    private String sfz;
    private String sfzId;
    private String insertWorkerId;
    private String insertWorkerUuid;
    private String zjNumber;
    /**
     * 维护经纪人
     */
    private String csRefWorkerId;
    private String csbh;

    /*** 婚姻状况 */
    private String csMaritalStatus;

    /**客户基本信息*/
    private String khsf;
    private String khzjlx;
    private String khxm;
    private String khdhlx;
    private String khdhhm;
    private String khzjhm;
    private String ppSfC;
    private String ppCsC;
    /**
     * 客户来源类型
     */
    private Integer from;
    private String customerSource;
    /**
     * Nested Parcelable that is flattened inside this object's parcel rather than referenced, so a
     * change to its own write and read order affects this class's unmarshalling too.
     */
    private CustomerRequireEntity khxqInfo;
    private String customerId;
    private Integer type;
    /**
     * Sent with writeTypedList and rebuilt through CustomerTelEntity.CREATOR, so a null list reads
     * back as null and an empty list reads back as an empty ArrayList.
     */
    private List<CustomerTelEntity> selectTels;
    private String telNo;
    private String csFromNet;
    private Integer telCountry;


    private String csAccountProvince;
    private String csAccountCity;
    private String csLanguage;

    /**
     * 客户来源
     */
    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getCsAccountCity() {
        return csAccountCity;
    }

    public void setCsAccountCity(String csAccountCity) {
        this.csAccountCity = csAccountCity;
    }

    public String getCsAccountProvince() {
        return csAccountProvince;
    }

    public void setCsAccountProvince(String csAccountProvince) {
        this.csAccountProvince = csAccountProvince;
    }

    public String getCsLanguage() {
        return csLanguage;
    }

    public void setCsLanguage(String csLanguage) {
        this.csLanguage = csLanguage;
    }

    public String getCsMaritalStatus() {
        return csMaritalStatus;
    }

    public void setCsMaritalStatus(String csMaritalStatus) {
        this.csMaritalStatus = csMaritalStatus;
    }

    public String getCsRefWorkerId() {
        return csRefWorkerId;
    }

    public void setCsRefWorkerId(String csRefWorkerId) {
        this.csRefWorkerId = csRefWorkerId;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }


    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsertWorkerId() {
        return insertWorkerId;
    }

    public void setInsertWorkerId(String insertWorkerId) {
        this.insertWorkerId = insertWorkerId;
    }

    public String getInsertWorkerUuid() {
        return insertWorkerUuid;
    }

    public void setInsertWorkerUuid(String insertWorkerUuid) {
        this.insertWorkerUuid = insertWorkerUuid;
    }

    public String getJgz() {
        return jgz;
    }

    public void setJgz(String jgz) {
        this.jgz = jgz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getSfzId() {
        return sfzId;
    }

    public void setSfzId(String sfzId) {
        this.sfzId = sfzId;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getZjNumber() {
        return zjNumber;
    }

    public void setZjNumber(String zjNumber) {
        this.zjNumber = zjNumber;
    }

    public String getKhsf() {
        return khsf;
    }

    public void setKhsf(String khsf) {
        this.khsf = khsf;
    }

    public String getKhzjlx() {
        return khzjlx;
    }

    public void setKhzjlx(String khzjlx) {
        this.khzjlx = khzjlx;
    }

    public String getKhxm() {
        return khxm;
    }

    public void setKhxm(String khxm) {
        this.khxm = khxm;
    }

    public String getKhdhlx() {
        return khdhlx;
    }

    public void setKhdhlx(String khdhlx) {
        this.khdhlx = khdhlx;
    }

    public String getKhdhhm() {
        return khdhhm;
    }

    public void setKhdhhm(String khdhhm) {
        this.khdhhm = khdhhm;
    }

    public String getKhzjhm() {
        return khzjhm;
    }

    public void setKhzjhm(String khzjhm) {
        this.khzjhm = khzjhm;
    }

    public String getPpSfC() {
        return ppSfC;
    }

    public void setPpSfC(String ppSfC) {
        this.ppSfC = ppSfC;
    }

    public String getPpCsC() {
        return ppCsC;
    }

    public void setPpCsC(String ppCsC) {
        this.ppCsC = ppCsC;
    }

    public CustomerRequireEntity getKhxqInfo() {
        return khxqInfo;
    }

    public void setKhxqInfo(CustomerRequireEntity khxqInfo) {
        this.khxqInfo = khxqInfo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<CustomerTelEntity> getSelectTels() {
        return selectTels;
    }

    public void setSelectTels(List<CustomerTelEntity> selectTels) {
        this.selectTels = selectTels;
    }

    public String getCsFromNet() {
        return csFromNet;
    }

    public void setCsFromNet(String csFromNet) {
        this.csFromNet = csFromNet;
    }

    public Integer getTelCountry() {
        return telCountry;
    }

    public void setTelCountry(Integer telCountry) {
        this.telCountry = telCountry;
    }

    /**
     * Leaves every field null; callers fill the entity through the setters.
     */
    public CustomerEntity()
    {
    }

    @Override
    public int describeContents()
    {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    /**
     * Writes all 35 fields in a fixed order that does not follow the declaration order. The Parcel
     * constructor must read them in exactly this order, so a new field has to go in at the same
     * position on both sides, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.csAccountCity);
        dest.writeString(this.csAccountProvince);
        dest.writeString(this.csLanguage);
        dest.writeString(this.csMaritalStatus);
        dest.writeString(this.csRefWorkerId);
        dest.writeString(this.csbh);
        dest.writeString(this.customerId);
        // writeValue puts a type tag before the number, so a null from is recorded as null instead
        // of failing on unboxing.
        dest.writeValue(this.from);
        dest.writeString(this.hz);
        dest.writeString(this.id);
        dest.writeString(this.insertWorkerId);
        dest.writeString(this.insertWorkerUuid);
        dest.writeString(this.jgz);
        dest.writeString(this.name);
        dest.writeString(this.phoneNumber);
        dest.writeValue(this.sex);
        dest.writeString(this.sfz);
        dest.writeString(this.sfzId);
        dest.writeString(this.surName);
        dest.writeString(this.zjNumber);
        dest.writeString(this.khsf);
        dest.writeString(this.khzjlx);
        dest.writeString(this.khxm);
        dest.writeString(this.khdhlx);
        dest.writeString(this.khdhhm);
        dest.writeString(this.khzjhm);
        dest.writeString(this.ppSfC);
        dest.writeString(this.ppCsC);
        // Writes the nested object's class name ahead of its fields so the reader can find its
        // CREATOR. A null khxqInfo is written as a null marker.
        dest.writeParcelable(this.khxqInfo, flags);
        dest.writeValue(this.type);
        dest.writeTypedList(this.selectTels);
        dest.writeString(this.telNo);
        dest.writeString(this.csFromNet);
        dest.writeValue(this.telCountry);
        // customerSource is the last value on both sides, so appending a new field after it here
        // and after its read in the constructor keeps the two sides in step.
        dest.writeString(this.customerSource);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, and is reached through CREATOR.
     * If a string were inserted before from on the write side only, every later read would be
     * shifted by one slot, and the Integer casts could fail or pick up the wrong values.
     */
    protected CustomerEntity(Parcel in)
    {
        this.csAccountCity = in.readString();
        this.csAccountProvince = in.readString();
        this.csLanguage = in.readString();
        this.csMaritalStatus = in.readString();
        this.csRefWorkerId = in.readString();
        this.csbh = in.readString();
        this.customerId = in.readString();
        // The cast matches the Integer stored by writeValue, and a null written there reads back
        // as null.
        this.from = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hz = in.readString();
        this.id = in.readString();
        this.insertWorkerId = in.readString();
        this.insertWorkerUuid = in.readString();
        this.jgz = in.readString();
        this.name = in.readString();
        this.phoneNumber = in.readString();
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sfz = in.readString();
        this.sfzId = in.readString();
        this.surName = in.readString();
        this.zjNumber = in.readString();
        this.khsf = in.readString();
        this.khzjlx = in.readString();
        this.khxm = in.readString();
        this.khdhlx = in.readString();
        this.khdhhm = in.readString();
        this.khzjhm = in.readString();
        this.ppSfC = in.readString();
        this.ppCsC = in.readString();
        // The class loader of CustomerRequireEntity lets readParcelable locate that class when it
        // rebuilds the nested object.
        this.khxqInfo = in.readParcelable(CustomerRequireEntity.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each list item with the CustomerTelEntity CREATOR, mirroring writeTypedList on
        // the write side.
        this.selectTels = in.createTypedArrayList(CustomerTelEntity.CREATOR);
        this.telNo = in.readString();
        this.csFromNet = in.readString();
        this.telCountry = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerSource = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor, which keeps the read order
     * in one place.
     */
    public static final Creator<CustomerEntity> CREATOR = new Creator<CustomerEntity>()
    {
        @Override
        public CustomerEntity createFromParcel(Parcel source)
        {
            return new CustomerEntity(source);
        }

        @Override
        public CustomerEntity[] newArray(int size)
        {
            // Returns an array of the requested size with every slot null, for use when arrays of
            // this type are unmarshalled.
            return new CustomerEntity[size];
        }
    };
}

/*
 * Carries the signed-in user's profile as a mutable bean with a default constructor and one plain
 * getter and setter per field. The fields cover identity and credentials, several phone numbers,
 * department and duty, city, area and place codes with names, service data, work years and company
 * ids. No field is validated, derived or linked to another here. A reader gets back exactly what
 * was last set, or the Java default (null, false) when nothing was set.
 */
package com.belrario.onsite.main.entities;

/**
 * 经纪人+（com.belrario.oa）共享出来的登录用户信息（JSON）
 */
public class UserInfo {
    /**
     * workerId, workerNo, workerName and name are four independent strings. Setting one never
     * fills the others.
     */
    private String workerId;
    private String workerNo;
    private String workerName;
    private String name;
    /**
     * token and authorization are two separate credential strings, stored as given. Neither is
     * built from the other here.
     */
    private String token;
    private String authorization;
    /**
     * Device identifier, kept as a plain string.
     */
    private String imei;
    private String headPic;
    /**
     * phone, phone1, phone2 and phoneTel are separate fields with no fallback between them. A
     * caller choosing a number to show or dial must pick one and null-check it itself.
     */
    private String phone;
    private String phone1;
    private String phone2;
    private String phoneTel;
    /**
     * Short number, held as text like the other numbers, so leading zeros survive.
     */
    private String shortno;
    /**
     * Department name and number are set separately. Nothing keeps the two in step.
     */
    private String deptName;
    private String deptNumber;
    /**
     * Manager id and manager name are independent strings. Neither is looked up from the other.
     */
    private String deptManagerId;
    private String deptManagerName;
    private String dutyName;
    private String dutyNumber;
    /**
     * Primitive boolean, so an absent value reads as false rather than null.
     */
    private boolean partTime;
    /**
     * Each code and name pair (city, area, place) is set separately. A caller that changes a code
     * must also change its name.
     */
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String placeCode;
    private String placeName;
    /**
     * serviceArea and serviceJson are raw text. Nothing here splits or parses them.
     */
    private String serviceArea;
    private String serviceJson;
    /**
     * Work years are kept as a string. Parse them before doing arithmetic.
     */
    private String workYear;
    private String opShareCode;
    private String opSncode;
    /**
     * Array of ids, null until set.
     */
    private long[] comIds;

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerNo() {
        return workerNo;
    }

    public void setWorkerNo(String workerNo) {
        this.workerNo = workerNo;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getShortno() {
        return shortno;
    }

    public void setShortno(String shortno) {
        this.shortno = shortno;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNumber() {
        return deptNumber;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public String getDeptManagerId() {
        return deptManagerId;
    }

    public void setDeptManagerId(String deptManagerId) {
        this.deptManagerId = deptManagerId;
    }

    public String getDeptManagerName() {
        return deptManagerName;
    }

    public void setDeptManagerName(String deptManagerName) {
        this.deptManagerName = deptManagerName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyNumber() {
        return dutyNumber;
    }

    public void setDutyNumber(String dutyNumber) {
        this.dutyNumber = dutyNumber;
    }

    public boolean isPartTime() {
        return partTime;
    }

    public void setPartTime(boolean partTime) {
        this.partTime = partTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getServiceJson() {
        return serviceJson;
    }

    public void setServiceJson(String serviceJson) {
        this.serviceJson = serviceJson;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getOpShareCode() {
        return opShareCode;
    }

    public void setOpShareCode(String opShareCode) {
        this.opShareCode = opShareCode;
    }

    public String getOpSncode() {
        return opSncode;
    }

    public void setOpSncode(String opSncode) {
        this.opSncode = opSncode;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public long[] getComIds() {
        return comIds;
    }

    /**
     * Keeps the caller's array itself. Later changes to that array are seen here.
     */
    public void setComIds(long[] comIds) {
        this.comIds = comIds;
    }
}

/*
 * Holds the fields of a login result as private values with one getter and one setter each, and
 * nothing else. It performs no validation, conversion or copying. Fields not set stay at their
 * Java defaults: null for strings, 0 for isBroker and false for agent.
 */
package com.belrario.onsite.main.entities;

public class LoginBean {

    private String authorization;
    private String deptName;
    /**
     * Stored as an int, unlike agent, so callers compare it against numbers rather than testing a
     * boolean.
     */
    private int isBroker;
    /**
     * A boolean field, so its getter follows the JavaBeans form isAgent instead of getAgent.
     */
    private boolean agent;
    private String workerId;
    /**
     * Held and returned as plain text, just like every other string field here.
     */
    private String imPwd;
    private String workerNo;
    private String deptId;
    private String workerSpell;
    private String headPic;
    private String cityId;
    private String managerId;
    private String shortno;
    private String dutyName;
    /**
     * Kept as its own field, separate from authorization. Neither setter changes the other.
     */
    private String token;
    private String dutyNumber;
    private String companyId;
    private String phone;
    private String name;
    private String dutyId;
    private String manageAreaId;
    private String phoneTel;
    /**
     * Declared last, but its getter and setter sit between workerSpell and cityId. The order of
     * the accessors does not follow the order of the fields.
     */
    private String deptNumber;


    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Returns the raw int exactly as stored, with no mapping to a boolean.
     */
    public int getIsBroker() {
        return isBroker;
    }

    public void setIsBroker(int isBroker) {
        this.isBroker = isBroker;
    }

    /**
     * Getter for the boolean agent field, using the is prefix.
     */
    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getImPwd() {
        return imPwd;
    }

    public void setImPwd(String imPwd) {
        this.imPwd = imPwd;
    }

    public String getWorkerNo() {
        return workerNo;
    }

    public void setWorkerNo(String workerNo) {
        this.workerNo = workerNo;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getWorkerSpell() {
        return workerSpell;
    }

    public void setWorkerSpell(String workerSpell) {
        this.workerSpell = workerSpell;
    }

    /**
     * Accessor pair for the last declared field, placed here among the others.
     */
    public String getDeptNumber() {
        return deptNumber;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getShortno() {
        return shortno;
    }

    public void setShortno(String shortno) {
        this.shortno = shortno;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDutyNumber() {
        return dutyNumber;
    }

    public void setDutyNumber(String dutyNumber) {
        this.dutyNumber = dutyNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored name unchanged, or null if it was never set.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getManageAreaId() {
        return manageAreaId;
    }

    public void setManageAreaId(String manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    /**
     * Kept separate from phone, and the two setters do not affect each other.
     */
    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }
}

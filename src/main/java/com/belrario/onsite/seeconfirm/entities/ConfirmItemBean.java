/*
 * Holds one viewing record: project, customer, the reporting agent by id, name and phone, branch,
 * channel and status. It also holds the verification type and flag, the accompanying people packed
 * into three comma-joined strings, and the report, confirm and viewing-confirm times. It has no
 * logic of its own. Its nested code-plus-text types implement Serializable so the whole record can
 * be serialized.
 */
package com.belrario.onsite.seeconfirm.entities;

import java.io.Serializable;

/**
 * 带看记录（seeRecord/list 的 datas 一项）。
 */
public class ConfirmItemBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
     * change breaks reading copies serialized before it.
     */
    private String id;
    private String projectId;
    private String projectName;
    private String customerName;
    private String customerMobile;
    /**
     * This record keys the agent by peopleId, while BaobeiItemBean carries a work number peopleNo
     * instead, so the two records share no agent key field.
     */
    private String peopleId;    //报备人（经纪人）id
    private String peopleName;
    private String peopleMobile;
    private String branchName;
    private ChannelBean channel;
    /**
     * A separate type from BaobeiItemBean.StatusBean, whose codes run 0 to 3, so status values
     * from the two records cannot be compared directly.
     */
    private StatusBean status;    //11 待确认、12 有效、13 无效、14 过保护
    private TypeBean type;    //1 短信验证码带看，其他补全手机号后四位
    /**
     * A boolean separate from type. It defaults to false when never set, and nothing in this class
     * keeps it consistent with type.value.
     */
    private boolean needVerifyCode;
    /**
     * Split all three strings on commas and pair the pieces by index: ids "a,b", names "X,Y" and
     * phones "p,q" give a/X/p and b/Y/q. A comma inside any one name or phone would shift every
     * later pairing. Each string is null until set.
     */
    private String accompanyIds;    //陪同人，逗号拼接，与 names/phones 按位对应
    private String accompanyNames;
    private String accompanyPhones;
    /**
     * The time fields are plain text as set and are never parsed here. seeConfirmTime is a
     * separate field from confirmTime, so reading one never yields the other.
     */
    private String reportTime;
    private String confirmTime;
    private String confirmName;
    private String seeConfirmTime;
    private String invalidTime;
    private String invalidReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getPeopleMobile() {
        return peopleMobile;
    }

    public void setPeopleMobile(String peopleMobile) {
        this.peopleMobile = peopleMobile;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public boolean isNeedVerifyCode() {
        return needVerifyCode;
    }

    public void setNeedVerifyCode(boolean needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
    }

    public String getAccompanyIds() {
        return accompanyIds;
    }

    public void setAccompanyIds(String accompanyIds) {
        this.accompanyIds = accompanyIds;
    }

    public String getAccompanyNames() {
        return accompanyNames;
    }

    public void setAccompanyNames(String accompanyNames) {
        this.accompanyNames = accompanyNames;
    }

    public String getAccompanyPhones() {
        return accompanyPhones;
    }

    public void setAccompanyPhones(String accompanyPhones) {
        this.accompanyPhones = accompanyPhones;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getSeeConfirmTime() {
        return seeConfirmTime;
    }

    public void setSeeConfirmTime(String seeConfirmTime) {
        this.seeConfirmTime = seeConfirmTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    /**
     * A code plus desc text. StatusBean and TypeBean keep their text in name instead, so use
     * getName for those and getDesc here.
     */
    public static class ChannelBean implements Serializable {
        private int value;
        private String desc;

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
    }

    public static class StatusBean implements Serializable {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Per the field comment, value 1 selects the verification-code kind. As an int it reads 0 when
     * never set, which counts as the other, last-four-digits kind.
     */
    public static class TypeBean implements Serializable {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

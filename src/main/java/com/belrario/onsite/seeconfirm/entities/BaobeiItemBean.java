/*
 * Holds one report record: its project, customer, reporting agent, branch, phone area code,
 * channel and status. It also carries the template and car-info flags, timestamps and a list of
 * template fields. It has no logic; values arrive through setters and are read back unchanged.
 * Every nested type implements Serializable too, because Java serialization walks the whole object
 * graph.
 */
package com.belrario.onsite.seeconfirm.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 报备记录（customer/list 的 datas 一项）。status 0 待确认、1 有效、2 无效、3 过保护；
 * templateType 0 其他模板、1 派车模板；carInfoState 0 待发送、1 已发送待确认、2 已确认。
 */
public class BaobeiItemBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field makes earlier serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private String id;
    private String projectId;
    private String projectName;
    private String customerName;
    private String customerMobile;
    private String peopleName;      //报备人（经纪人）
    private String peopleMobile;
    private String peopleNo;        //经纪人工号
    private String branchName;      //门店
    /**
     * Holds only the display text of the area code; nothing in this class combines it with
     * customerMobile or peopleMobile.
     */
    private AreaTypeBean areaType;  //手机号区号
    private ChannelBean channel;
    private StatusBean status;
    /**
     * Both ints default to 0 when never set. Under the codes above, 0 reads as the other-template
     * and not-yet-sent states, so a missing value cannot be told apart from those.
     */
    private int templateType;
    private int carInfoState;
    /**
     * The time fields are kept as text in whatever format they were set with; nothing here parses
     * or orders them.
     */
    private String reportTime;
    private String confirmTime;
    private String confirmName;
    private String invalidTime;
    /**
     * invalidTime and invalidReason are plain nullable strings. Nothing in this class ties them to
     * status value 2, so each can be set or unset independently.
     */
    private String invalidReason;
    /**
     * Null until set, not empty, so iterate only after a null check. Entries keep their list
     * order, which is the only ordering of title and value rows.
     */
    private List<ReportFieldListBean> reportFieldList;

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

    public String getPeopleNo() {
        return peopleNo;
    }

    public void setPeopleNo(String peopleNo) {
        this.peopleNo = peopleNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public AreaTypeBean getAreaType() {
        return areaType;
    }

    public void setAreaType(AreaTypeBean areaType) {
        this.areaType = areaType;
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

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getCarInfoState() {
        return carInfoState;
    }

    public void setCarInfoState(int carInfoState) {
        this.carInfoState = carInfoState;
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

    public List<ReportFieldListBean> getReportFieldList() {
        return reportFieldList;
    }

    public void setReportFieldList(List<ReportFieldListBean> reportFieldList) {
        this.reportFieldList = reportFieldList;
    }

    public static class AreaTypeBean implements Serializable {
        private String desc;    //如 +86

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * A code and its display text. ChannelBean keeps its text in desc while StatusBean uses name,
     * so the two are read through different getters.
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

    /**
     * A separate type from ConfirmItemBean.StatusBean despite the same shape. This one's value
     * uses the 0 to 3 codes, so values from the two status types must not be compared.
     */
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
     * 报备模板字段：名称、值，type.value 6 为电话、1 为文本，type.name "TitleType" 为标题行。
     */
    public static class ReportFieldListBean implements Serializable {
        private String name;
        /**
         * Kept as a string for every field type, including phone type 6, so callers decide from
         * type how to show it.
         */
        private String value;
        private TypeBean type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        /**
         * Two discriminators: value gives the field kind, while a title row is recognized by name.
         * Find title rows by comparing name, not value.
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
}

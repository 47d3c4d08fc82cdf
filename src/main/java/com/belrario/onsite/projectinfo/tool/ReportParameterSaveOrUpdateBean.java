package com.belrario.onsite.projectinfo.tool;

/**
 * 保存报备参数的请求参数（/zhuchang/v1/project/saveOrUpdate）；字段名即参数名
 */
public class ReportParameterSaveOrUpdateBean {
    private String id;
    private String projectId;
    private String intervalTime;
    private String seeProtectTime;
    private String cjProtectTime;
    private String customerProtectTime;
    private String customerProtectType;
    private String reportType;
    private String autoValid;
    private String smsValid;
    private String cjww;
    private String createId;
    private String updateId;

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setSeeProtectTime(String seeProtectTime) {
        this.seeProtectTime = seeProtectTime;
    }

    public void setCjProtectTime(String cjProtectTime) {
        this.cjProtectTime = cjProtectTime;
    }

    public void setCustomerProtectTime(String customerProtectTime) {
        this.customerProtectTime = customerProtectTime;
    }

    public void setCustomerProtectType(String customerProtectType) {
        this.customerProtectType = customerProtectType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setAutoValid(String autoValid) {
        this.autoValid = autoValid;
    }

    public void setSmsValid(String smsValid) {
        this.smsValid = smsValid;
    }

    public void setCjww(String cjww) {
        this.cjww = cjww;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
}

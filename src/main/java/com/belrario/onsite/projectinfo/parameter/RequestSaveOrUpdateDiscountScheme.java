package com.belrario.onsite.projectinfo.parameter;

/**
 * 新增/修改优惠方案的请求参数（/zhuchang/v1/discount/save、update）；params 为优惠内容的JSON数组，字段名即参数名
 */
public class RequestSaveOrUpdateDiscountScheme {
    private String discountId;
    private String projectId;
    private String type;
    private String proType;
    private String beginDate;
    private String endDate;
    private String joinFx;
    private String fxJe;
    private String format;
    private String params;
    private String bz;

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setJoinFx(String joinFx) {
        this.joinFx = joinFx;
    }

    public void setFxJe(String fxJe) {
        this.fxJe = fxJe;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}

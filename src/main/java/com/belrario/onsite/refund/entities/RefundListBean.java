/*
 * Holds one row of the refund list as fields with getters and setters and no logic. Its nested
 * StatusEntity is a code-plus-text pair and a separate type from the detail bean's StatusEntity.
 */
package com.belrario.onsite.refund.entities;

/**
 * 退款列表项。orderNum 是退款单的编号，详情页用它作为 refundsId。
 */
public class RefundListBean {
    private String orderNum;        //退款单号
    private String orderId;         //订单号
    private String customerName;
    private String customerMobile;
    private String peopleName;
    private String peopleMobile;
    /**
     * Kept as the text that was set, not parsed, so sorting or comparing times needs parsing by
     * the caller.
     */
    private String applyTime;       //申请时间
    /**
     * A double that defaults to 0.0, so a missing amount shows as zero; format to fixed decimals
     * rather than printing the raw double.
     */
    private double amout;           //退款金额
    /**
     * Null until set, so calling getStatus().getValue() on a row without a status throws
     * NullPointerException.
     */
    private StatusEntity status;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public double getAmout() {
        return amout;
    }

    public void setAmout(double amout) {
        this.amout = amout;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    /**
     * value is an int that reads 0 when never set; desc carries the matching display text.
     */
    public static class StatusEntity {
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
}

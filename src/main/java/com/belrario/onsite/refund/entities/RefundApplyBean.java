/*
 * Carries the order summary shown on the refund application page as getters and setters with no
 * logic. It holds the order and tracking ids, the project, the customer and the reporting person
 * with their phones, and the branch. It also holds a channel and a full status, each as a code
 * plus text, and the receivable and received amounts.
 */
package com.belrario.onsite.refund.entities;

/**
 * 退款申请页的订单基本信息
 */
public class RefundApplyBean {
    /**
     * Every String field starts null and no setter validates its input, so callers must null-check
     * before display.
     */
    private String orderId;
    private String gzdh;    //跟踪单号
    private String projectName;
    private String customerName;
    private String customerMobile;
    private String peopleName;
    private String peopleMobile;
    private String branchName;
    private ChannelEntity channel;
    private FullStatusEntity fullStatus;
    /**
     * Both amounts are kept as strings here, while RefundDetailBean stores them as double. Any sum
     * or comparison needs parsing first, and the caller must handle a null or non-numeric value.
     */
    private String receivable;    //应收
    private String received;    //实收

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGzdh() {
        return gzdh;
    }

    public void setGzdh(String gzdh) {
        this.gzdh = gzdh;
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

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public ChannelEntity getChannel() {
        return channel;
    }

    public void setChannel(ChannelEntity channel) {
        this.channel = channel;
    }

    public FullStatusEntity getFullStatus() {
        return fullStatus;
    }

    public void setFullStatus(FullStatusEntity fullStatus) {
        this.fullStatus = fullStatus;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    /**
     * An int code with its display text. This type is distinct from RefundDetailBean.ChannelEntity
     * despite the same shape, so one cannot be assigned to the other.
     */
    public static class ChannelEntity {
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
     * Same code-plus-text shape as ChannelEntity. value defaults to 0 and desc to null when never
     * set, so a 0 code cannot be told apart from a missing status.
     */
    public static class FullStatusEntity {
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

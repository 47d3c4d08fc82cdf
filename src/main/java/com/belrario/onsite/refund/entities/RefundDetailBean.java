/*
 * Holds everything the refund detail view shows: refund status and amount, the order and people it
 * belongs to, the payee bank account, two remarks and a list of attachments. It is a passive
 * holder with no logic. Its nested types carry code-plus-text pairs and name-plus-url attachment
 * entries, and none of them is the same type as the same-named nested classes in the other refund
 * beans.
 */
package com.belrario.onsite.refund.entities;

import java.util.List;

/**
 * 退款详情
 */
public class RefundDetailBean {
    private StatusEntity status;    //状态 31申请中 32拒绝 33已退款 34作废
    private String applyNumber;    //申请编号
    /**
     * A double, so decimal amounts such as 0.1 are not exact; format with a fixed number of
     * decimals for display rather than printing the raw value. It is 0.0 until set, which cannot
     * be told apart from a real zero refund.
     */
    private double amout;    //退款金额
    private String orderId;
    private String projectName;
    private String customerName;
    private String customerMobile;
    private String peopleName;
    private String peopleMobile;
    private String branchName;
    private ChannelEntity channel;
    /**
     * In RefundApplyBean, receivable and received are strings, but here they are doubles. Moving
     * values between the two beans therefore needs a parse step and a format step.
     */
    private double receivable;    //应收
    private double received;    //实收
    private String cardHolder;    //持卡人
    /**
     * Held as a plain string; nothing in this class masks or validates it.
     */
    private String cardNo;    //银行账号
    private String bank;    //开户银行
    private String remark;    //申请备注
    private String spBz;    //审批备注
    /**
     * Null until set, not an empty list, so iterate only after a null check.
     */
    private List<AttachmentsEntity> attachments;    //附件

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public double getAmout() {
        return amout;
    }

    public void setAmout(double amout) {
        this.amout = amout;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public double getReceivable() {
        return receivable;
    }

    public void setReceivable(double receivable) {
        this.receivable = receivable;
    }

    public double getReceived() {
        return received;
    }

    public void setReceived(double received) {
        this.received = received;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpBz() {
        return spBz;
    }

    public void setSpBz(String spBz) {
        this.spBz = spBz;
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * value carries one of the codes listed on the status field. As an int it reads 0 when never
     * set, which matches none of those codes.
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

    /**
     * Same shape as StatusEntity but a separate type; this class defines no meaning for the
     * channel codes.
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
     * One attachment: a url and a display name, both nullable strings.
     */
    public static class AttachmentsEntity {
        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

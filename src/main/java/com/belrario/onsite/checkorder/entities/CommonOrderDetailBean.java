/*
 * Carries the full detail of one order as a mutable bean: scalar fields for people, money, times
 * and remaining upload counts, plus nested value objects and three lists for payments, attachments
 * and logs. Every accessor stores or returns the field as is, so nothing is computed, checked or
 * copied here. The nested code/text pairs (ChannelEntity, StatusEntity, TypeEntity) share the same
 * value-plus-desc shape but are separate types. Numeric fields start at 0, and object and list
 * fields start at null until a setter runs.
 */
package com.belrario.onsite.checkorder.entities;

import java.util.List;

/**
 * 订单详情
 */
public class CommonOrderDetailBean {
    private String orderId;
    /**
     * Kept as a String, while ProjectListBean uses an int projectId, so convert one side before
     * comparing the two.
     */
    private String projectId;
    private String projectName;
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String peopleName;
    private String peopleMobile;
    private String branchName;
    /**
     * Channel and status objects are null until set, so callers reading getValue or getDesc on
     * them must check for null first.
     */
    private ChannelEntity channel;
    /**
     * orderStatus and fullStatus share the StatusEntity type but are independent fields, and
     * setting one never updates the other.
     */
    private StatusEntity orderStatus;
    private StatusEntity fullStatus;
    /**
     * discountId and disCountContent are stored independently, and nothing here keeps the text in
     * step with the id.
     */
    private String discountId;
    private String disCountContent;
    /**
     * All money fields are doubles that default to 0.0, so a missing value and a real zero look
     * the same.
     */
    private double amount;    //成交总价
    private double receivable;    //应收
    private double received;    //实收
    /**
     * Not derived from receivable and received: with receivable 1000 and received 400, uncollected
     * stays 0 until setUncollected(600) or another value is set.
     */
    private double uncollected;    //未收
    private String layoutName;
    /**
     * All four times are plain Strings, so their format is whatever the setter was given, and no
     * parsing or ordering check happens here.
     */
    private String buyTime;
    private String reportTime;
    private String reportConfirmTime;
    private String seeTime;
    /**
     * The three remaining-upload counts default to 0 and accept any int, negatives included, and
     * the class does not decrement them as attachments are added.
     */
    private int seeAttCount;    //还可上传的看房附件数
    private int rcAttCount;    //还可上传的团购附件数
    /**
     * The accessors keep this field's lowercase leading r (getrGAttCount, setrGAttCount), so
     * rename the field and both accessors together.
     */
    private int rGAttCount;    //还可上传的认购附件数
    private String kxOrderNum;    //支付订单号
    /**
     * The cj-prefixed fields are five independent Strings, each null until set.
     */
    private String cjId;
    private String cjGzdh;
    private String cjDjrWorkerId;
    private String cjDjrWorkerName;
    private String cjDjrDept;
    /**
     * The three lists are null until set, and each getter returns the very list passed to the
     * setter, so changes made through either reference show in both.
     */
    private List<PaysEntity> pays;
    private List<AttachmentsEntity> attachments;
    private List<LogsEntity> logs;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public StatusEntity getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(StatusEntity orderStatus) {
        this.orderStatus = orderStatus;
    }

    public StatusEntity getFullStatus() {
        return fullStatus;
    }

    public void setFullStatus(StatusEntity fullStatus) {
        this.fullStatus = fullStatus;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDisCountContent() {
        return disCountContent;
    }

    public void setDisCountContent(String disCountContent) {
        this.disCountContent = disCountContent;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public double getUncollected() {
        return uncollected;
    }

    public void setUncollected(double uncollected) {
        this.uncollected = uncollected;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportConfirmTime() {
        return reportConfirmTime;
    }

    public void setReportConfirmTime(String reportConfirmTime) {
        this.reportConfirmTime = reportConfirmTime;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public int getSeeAttCount() {
        return seeAttCount;
    }

    public void setSeeAttCount(int seeAttCount) {
        this.seeAttCount = seeAttCount;
    }

    public int getRcAttCount() {
        return rcAttCount;
    }

    public void setRcAttCount(int rcAttCount) {
        this.rcAttCount = rcAttCount;
    }

    public int getrGAttCount() {
        return rGAttCount;
    }

    public void setrGAttCount(int rGAttCount) {
        this.rGAttCount = rGAttCount;
    }

    public String getKxOrderNum() {
        return kxOrderNum;
    }

    public void setKxOrderNum(String kxOrderNum) {
        this.kxOrderNum = kxOrderNum;
    }

    public String getCjId() {
        return cjId;
    }

    public void setCjId(String cjId) {
        this.cjId = cjId;
    }

    public String getCjGzdh() {
        return cjGzdh;
    }

    public void setCjGzdh(String cjGzdh) {
        this.cjGzdh = cjGzdh;
    }

    public String getCjDjrWorkerId() {
        return cjDjrWorkerId;
    }

    public void setCjDjrWorkerId(String cjDjrWorkerId) {
        this.cjDjrWorkerId = cjDjrWorkerId;
    }

    public String getCjDjrWorkerName() {
        return cjDjrWorkerName;
    }

    public void setCjDjrWorkerName(String cjDjrWorkerName) {
        this.cjDjrWorkerName = cjDjrWorkerName;
    }

    public String getCjDjrDept() {
        return cjDjrDept;
    }

    public void setCjDjrDept(String cjDjrDept) {
        this.cjDjrDept = cjDjrDept;
    }

    public List<PaysEntity> getPays() {
        return pays;
    }

    public void setPays(List<PaysEntity> pays) {
        this.pays = pays;
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        this.attachments = attachments;
    }

    public List<LogsEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsEntity> logs) {
        this.logs = logs;
    }

    /**
     * A numeric channel code with its display text. It is distinct from
     * CommonOrderListBean.ChannelEntity despite having the same fields, so neither can be assigned
     * to the other.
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
     * Code and text for a status, used by both orderStatus and fullStatus. Unlike
     * CommonOrderListBean.OrderStatusEntity, it has no name field.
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
     * One attachment with its url, name and type, where type.value carries the category code noted
     * beside the field.
     */
    public static class AttachmentsEntity {
        private String url;
        private String name;
        private TypeEntity type;    //1 看房 2 团购 3 认购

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

        public TypeEntity getType() {
            return type;
        }

        public void setType(TypeEntity type) {
            this.type = type;
        }
    }

    /**
     * A code/text pair shared by AttachmentsEntity.type and LogsEntity.type, so what a given value
     * means depends on which holder uses it.
     */
    public static class TypeEntity {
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
     * One log entry: its text, the creator's name, the creation time as a String and a TypeEntity
     * category that is null until set.
     */
    public static class LogsEntity {
        private String content;
        private String createDate;
        private String createName;
        private TypeEntity type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public TypeEntity getType() {
            return type;
        }

        public void setType(TypeEntity type) {
            this.type = type;
        }
    }

    /**
     * One payment record. Its amount is independent of the order's received total, which this
     * class does not sum from these entries.
     */
    public static class PaysEntity {
        /**
         * paymentOrder and transCode are plain Strings with no format check.
         */
        private String paymentOrder;
        private String transCode;
        private double amount;
        /**
         * Defaults to 0 until set, so a newly created PaysEntity does not carry status 1.
         */
        private int status;    //1 已支付
        private String othersName;    //代付人
        private int fhStatus;
        /**
         * Defaults to false, and isHasDj is its getter, formed by putting the boolean is-prefix
         * before the field name hasDj.
         */
        private boolean hasDj;    //是否已登记
        private String payTime;

        public String getPaymentOrder() {
            return paymentOrder;
        }

        public void setPaymentOrder(String paymentOrder) {
            this.paymentOrder = paymentOrder;
        }

        public String getTransCode() {
            return transCode;
        }

        public void setTransCode(String transCode) {
            this.transCode = transCode;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOthersName() {
            return othersName;
        }

        public void setOthersName(String othersName) {
            this.othersName = othersName;
        }

        public int getFhStatus() {
            return fhStatus;
        }

        public void setFhStatus(int fhStatus) {
            this.fhStatus = fhStatus;
        }

        public boolean isHasDj() {
            return hasDj;
        }

        public void setHasDj(boolean hasDj) {
            this.hasDj = hasDj;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }
}

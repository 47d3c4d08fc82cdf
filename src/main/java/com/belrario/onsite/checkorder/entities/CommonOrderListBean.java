/*
 * Holds one row of an order list as a mutable bean: customer and people contacts, branch, channel,
 * status, discount and two money figures. It is a slimmer relative of CommonOrderDetailBean, keyed
 * by id instead of orderId and without times, lists or an uncollected amount. Accessors store and
 * return fields as is; objects start null and the doubles start at 0.0.
 */
package com.belrario.onsite.checkorder.entities;

/**
 * 订单列表项
 */
public class CommonOrderListBean {
    /**
     * Named id here, while the detail bean names its key orderId, and nothing in either class
     * links the two.
     */
    private String id;
    private String customerName;
    private String customerMobile;
    private String peopleName;
    private String peopleMobile;
    private String branchName;
    /**
     * This ChannelEntity is the nested type below, not CommonOrderDetailBean.ChannelEntity, so a
     * detail channel cannot be assigned here directly.
     */
    private ChannelEntity channel;
    /**
     * orderStatus is null until set, so read its value or name only after a null check.
     */
    private OrderStatusEntity orderStatus;
    private String discountId;
    private String disCountContent;
    /**
     * Both are doubles that default to 0.0. The row has no uncollected field, so an unpaid figure
     * such as 1000 minus 400 giving 600 is not stored here.
     */
    private double receivable;    //应收
    private double received;    //实收

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public OrderStatusEntity getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatusEntity orderStatus) {
        this.orderStatus = orderStatus;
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
     * Adds a name to the value/desc pair, which the detail bean's StatusEntity lacks, and all
     * three fields are set independently.
     */
    public static class OrderStatusEntity {
        private int value;
        private String name;
        private String desc;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

/*
 * A mutable holder for a payment page's totals, with plain accessors and no computation between
 * the fields.
 */
package com.belrario.onsite.inputorder.entities;

/**
 * 收款页的金额汇总
 */
public class QueryPayInfoBean {
    /**
     * Floats, unlike the doubles in the order beans, and both are 0 until set. Nothing here
     * relates them to paymentOrder or discountStr.
     */
    private float receivable;    //应收
    private float received;    //已收
    private String discountStr;    //享受优惠
    private String paymentOrder;

    public float getReceivable() {
        return receivable;
    }

    public void setReceivable(float receivable) {
        this.receivable = receivable;
    }

    public float getReceived() {
        return received;
    }

    public void setReceived(float received) {
        this.received = received;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }
}

/*
 * Serializable record of one completed payment: its order number, the amount as a double, and the
 * payment mode and date kept as plain strings that are not parsed here.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 收款结果
 */
public class PayResult implements Serializable {
    //收款单号
    private String paymentOrder;
    //收款金额
    private double amount;
    //收款方式
    private String payMode;
    //收款时间
    private String payDate;

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    /**
     * This is a double, unlike the string amount in ReceiptSumit, so callers must convert between
     * the two.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}

/*
 * Serializable result of placing a payment order: the order number, amount and receiving company.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 收款下单结果
 */
public class ReceiptSumit implements Serializable {
    //收款单号
    private String paymentOrder;
    //收款金额
    private String amount;
    //收款公司
    private String companyName;

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    /**
     * The amount stays a string as received, so it must be parsed before any arithmetic or before
     * passing it to ConvertNum.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}

/*
 * Holds payment number, customer name, property address, funds name, amount and open date with
 * plain accessors. Unlike the other entities it does not implement Serializable, so it cannot go
 * through Java serialization or be put into an Intent or Bundle as a Serializable. Nothing is
 * validated. Strings stay null and the amount 0.0 until set.
 */
package com.belrario.receipt.entity;

public class PrinterReceipt {
    //收款单号
    private String paymentOrder;
    //客户姓名
    private String cusName;
    //物业地址
    private String propertyAddress;
    //经营性非经营性
    private String fundsName;
    //收款金额
    private double amount;
    //收款时间
    private String openDate;

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getFundsName() {
        return fundsName;
    }

    public void setFundsName(String fundsName) {
        this.fundsName = fundsName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The open date is kept as a String and is never parsed here.
     */
    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}

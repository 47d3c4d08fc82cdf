/*
 * Serializable bean holding a trade number, receipt number, amount, funds name, property address,
 * customer name and a nested DqJson, with plain getters and setters. None of the setters check
 * their input. Unset strings and dqJson stay null and the amount stays 0.0 until set.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 机构产权人关联和经营性关联信息
 */

public class GlSjRequest  implements Serializable {
    //收款单号
    private String tradeNumber;
    //回执单号
    private String receiptNo;
    //收款金额
    private double amount;
    private String fundsName;
    //物业地址
    private String propertyAddress;
    //客户姓名
    private String cusName;
    //地区接口用的字段
    private DqJson dqJson;
    public void setFundsName(String fundsName) {
        this.fundsName = fundsName;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }


    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFundsName() {
        return fundsName;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    /**
     * Null until setDqJson is called, because no default instance is created.
     */
    public DqJson getDqJson() {
        return dqJson;
    }

    public void setDqJson(DqJson dqJson) {
        this.dqJson = dqJson;
    }
}

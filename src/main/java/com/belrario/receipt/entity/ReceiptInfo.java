/*
 * Serializable entity for one receipt row. UnrecordedAdapter reads its payment order, pay date,
 * pay mode, amount, project type, remark, skName and the address fields for display. The adapter
 * also reads and writes chexbox as the row's selection flag. chexbox starts at 0, so a new
 * instance is unselected, and as an ordinary field it is serialized along with the rest. Accessors
 * are plain and do no checks.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 回执单实体类
 */

public class ReceiptInfo implements Serializable {
    //收款单号
    private String paymentOrder;
    //回执单号
    private String receiptNo;
    //收款时间
    private String payDate;
    private String insertDate;
    //水单号
    private String tradeNumber;
    //经营性非经营性
    private String fundsName;
    //收款金额
    private double amount;
    //收款方式
    private String payMode;
    //客户姓名
    private String cusName;
    //物业地址
    private String propertyAddress;
    /**
     * A null or empty remark makes UnrecordedAdapter hide its remark row.
     */
    private String remark;
    //项目类型
    private int projectType;
    private int relationStatus;
    private DqJson dqJson;

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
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

    public void setFundsName(String fundsName) {
        this.fundsName = fundsName;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }


    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }


    /**
     * UnrecordedAdapter hides the address, funds-name and customer rows when this returns 3 or 4.
     */
    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public DqJson getDqJson() {
        return dqJson;
    }

    public void setDqJson(DqJson dqJson) {
        this.dqJson = dqJson;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * 代表回执单是否有选中状态
     */
    private int chexbox = 0;
    /**
     * When non-empty, UnrecordedAdapter shows this value together with its hint label.
     */
    private String skName;

    public String getSkName() {
        return skName;
    }

    public void setSkName(String skName) {
        this.skName = skName;
    }

    /**
     * UnrecordedAdapter treats 1 as checked and, in its change handler, 0 as unchecked.
     */
    public int getChexbox() {
        return chexbox;
    }

    /**
     * Stores the flag only and refreshes no view; after changing it outside the adapter, the
     * adapter must be notified.
     */
    public void setChexbox(int chexbox) {
        this.chexbox = chexbox;
    }


}

/*
 * Serializable bean of payer, receipt number, money amount and an isChex selection flag that
 * starts at 0. Accessors are plain and check nothing. toString prints all four fields.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 回执单实体类
 */

public class ReceiptLis implements Serializable{

    //付款人
    private String payer;
    //回执单号
    private String receiptNo;
    //金额
    private double money;
    //是否选中
    private int isChex=0;

    public int getIsChex() {
        return isChex;
    }

    public void setIsChex(int isChex) {
        this.isChex = isChex;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }


    /**
     * Example: payer A, receiptNo R, money 12.5, isChex 0 gives ReceiptLis{payer='A',
     * receiptNo='R', money=12.5, isChex=0}. A null string field prints as null.
     */
    @Override
    public String toString() {
        return "ReceiptLis{" +
                "payer='" + payer + '\'' +
                ", receiptNo='" + receiptNo + '\'' +
                ", money=" + money +
                ", isChex=" + isChex +
                '}';
    }
}

/*
 * Serializable holder for a receipt number and the balance still available on it, kept as a
 * double, so it can travel in a Bundle or Intent.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 可调取的收据（换开时从中调取金额）
 */
public class DiaoQuRec implements Serializable {
    //收据号
    private String receiptNo;
    //可调取余额
    private double balance;

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}

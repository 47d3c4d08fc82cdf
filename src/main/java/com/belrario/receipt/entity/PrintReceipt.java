/*
 * Serializable holder for the number of one paper receipt that can be linked.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 可关联的纸质收据
 */
public class PrintReceipt implements Serializable {
    //收据号
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

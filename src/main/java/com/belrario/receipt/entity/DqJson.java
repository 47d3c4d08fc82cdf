/*
 * Carries two string fields and a double maxPrice. Fastjson's JSONField(serialize = false) leaves
 * maxPrice out of JSON output, so only accessMoney and accessNumbers are written. Java
 * serialization still keeps all three.
 */
package com.belrario.receipt.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DqJson implements Serializable {
    @JSONField(serialize = false)
    private double maxPrice;
    /**
     * Money and counts are kept as Strings here, unlike the double maxPrice, so they are written
     * to JSON exactly as set.
     */
    private String accessMoney;
    private String accessNumbers;

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAccessMoney() {
        return accessMoney;
    }

    public void setAccessMoney(String accessMoney) {
        this.accessMoney = accessMoney;
    }

    public String getAccessNumbers() {
        return accessNumbers;
    }

    public void setAccessNumbers(String accessNumbers) {
        this.accessNumbers = accessNumbers;
    }
}

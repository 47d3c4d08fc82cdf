/*
 * Pairs an orderId with a list of TuanGouBean packages. discounts stays null until set, and its
 * accessors store and return the same list.
 */
package com.belrario.onsite.inputorder.entities;

import java.util.List;

public class SaveOrderSuccessBean {
    private String orderId;
    private List<TuanGouBean> discounts;    //可选团购套餐

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<TuanGouBean> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<TuanGouBean> discounts) {
        this.discounts = discounts;
    }
}

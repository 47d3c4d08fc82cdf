/*
 * Serializable holder of three payment strings, payNo, tradeNumber and paymentOrder, with plain
 * accessors. Being Serializable lets it be put into Intent extras or a Bundle.
 */
package com.belrario.onsite.inputorder.entities;

import java.io.Serializable;

public class GathermentOneCodeBean implements Serializable {
    private String payNo;
    private String tradeNumber;
    private String paymentOrder;
    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }
}

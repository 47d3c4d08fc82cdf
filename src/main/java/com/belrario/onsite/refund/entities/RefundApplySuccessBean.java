/*
 * Holds one refund id string and nothing else; it stays null until set.
 */
package com.belrario.onsite.refund.entities;

public class RefundApplySuccessBean {
    private String refundId;

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }
}

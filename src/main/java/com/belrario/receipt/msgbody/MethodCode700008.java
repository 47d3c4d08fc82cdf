/*
 * Plain data holder for six String values, all supplied by the constructor and then read or
 * replaced through getters and setters without any checks. Nothing here converts or validates
 * them, and null is kept as given. fundsItemName, fundsItemId and cusName match the same-named
 * fields of MethodCode700001.
 */
package com.belrario.receipt.msgbody;

public class MethodCode700008 {

    /**
     * All six parameters are Strings, so passing them out of order still compiles; the order is
     * fundsItemName, fundsItemId, cusName, tradeNumber, propertyAddress, paymentOrder.
     */
    public MethodCode700008(String fundsItemName, String fundsItemId,String cusName, String tradeNumber, String propertyAddress, String paymentOrder) {
        this.fundsItemName = fundsItemName;
        this.fundsItemId = fundsItemId;
        this.cusName = cusName;
        this.tradeNumber = tradeNumber;
        this.propertyAddress = propertyAddress;
        this.paymentOrder = paymentOrder;
    }

    private String fundsItemName;
    private String fundsItemId;
    private String cusName;
    private String tradeNumber;
    private String propertyAddress;
    private String paymentOrder;

    public String getFundsItemName() {
        return fundsItemName;
    }

    public void setFundsItemName(String fundsItemName) {
        this.fundsItemName = fundsItemName;
    }

    public String getFundsItemId() {
        return fundsItemId;
    }

    public void setFundsItemId(String fundsItemId) {
        this.fundsItemId = fundsItemId;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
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

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }
}

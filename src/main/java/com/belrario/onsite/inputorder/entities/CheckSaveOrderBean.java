/*
 * Holds the result of an order save check: a failure flag, a tips message and a buy-again flag,
 * each with a plain getter and setter.
 */
package com.belrario.onsite.inputorder.entities;

public class CheckSaveOrderBean {

    private boolean fail;
    private String tips;
    private boolean buyAgain;

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isBuyAgain() {
        return buyAgain;
    }

    public void setBuyAgain(boolean buyAgain) {
        this.buyAgain = buyAgain;
    }
}

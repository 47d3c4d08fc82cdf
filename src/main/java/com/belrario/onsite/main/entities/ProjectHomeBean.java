/*
 * Holds summary counts and two fee totals as plain int fields, with one getter and one setter for
 * each. It does no arithmetic, so any sum or display formatting happens in the code that reads it.
 * Unset fields read as 0.
 */
package com.belrario.onsite.main.entities;

public class ProjectHomeBean {
    private int refundCount;       //待退款
    private int cjCount;
    private int jrdfCount;
    /**
     * The fee totals are ints, so they hold whole numbers only, up to Integer.MAX_VALUE
     * (2147483647). No scaling is applied here.
     */
    private int receiveFeeTotal;   //佣金原始总额
    private int ddkCount;          //待垫款
    private int dbbCount;          //待备案
    private int jrbbCount;
    /**
     * Returned exactly as stored by getHasFeeTotal. Any conversion to a display amount is left to
     * the caller.
     */
    private int hasFeeTotal;       //总回款额原始
    private int jrtgCount;
    private int jrdqrCount;

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getCjCount() {
        return cjCount;
    }

    public void setCjCount(int cjCount) {
        this.cjCount = cjCount;
    }

    public int getJrdfCount() {
        return jrdfCount;
    }

    public void setJrdfCount(int jrdfCount) {
        this.jrdfCount = jrdfCount;
    }

    public int getReceiveFeeTotal() {
        return receiveFeeTotal;
    }

    /**
     * Stores the value as given, with no check for negative numbers or range.
     */
    public void setReceiveFeeTotal(int receiveFeeTotal) {
        this.receiveFeeTotal = receiveFeeTotal;
    }

    public int getDdkCount() {
        return ddkCount;
    }

    public void setDdkCount(int ddkCount) {
        this.ddkCount = ddkCount;
    }

    public int getDbbCount() {
        return dbbCount;
    }

    public void setDbbCount(int dbbCount) {
        this.dbbCount = dbbCount;
    }

    public int getJrbbCount() {
        return jrbbCount;
    }

    public void setJrbbCount(int jrbbCount) {
        this.jrbbCount = jrbbCount;
    }

    public int getHasFeeTotal() {
        return hasFeeTotal;
    }

    /**
     * Like every setter here, it overwrites the field and has no side effects.
     */
    public void setHasFeeTotal(int hasFeeTotal) {
        this.hasFeeTotal = hasFeeTotal;
    }

    public int getJrtgCount() {
        return jrtgCount;
    }

    public void setJrtgCount(int jrtgCount) {
        this.jrtgCount = jrtgCount;
    }

    public int getJrdqrCount() {
        return jrdqrCount;
    }

    public void setJrdqrCount(int jrdqrCount) {
        this.jrdqrCount = jrdqrCount;
    }
}

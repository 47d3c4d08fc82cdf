/*
 * A mutable bean for one package with an id, name, amount, content and a selection flag, whose
 * accessors store and return values unchanged.
 */
package com.belrario.onsite.inputorder.entities;

/**
 * 拓客团购套餐
 */
public class TuanGouBean {
    private String discountId;
    private String name;    //套餐名称
    private String amount;    //金额
    private String content;    //优惠内容
    /**
     * The flag's setter is setIsCheck and its getter is isCheck. Nothing here clears the flags of
     * other beans, so single selection is up to the caller.
     */
    private boolean isCheck;    //是否选中

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}

/*
 * Mutable pair of lable and vaule strings, set and read through getters and setters with no
 * checks.
 */
package com.belrario.onsite.checkorder.entities;

public class ContractInfo {
    private String lable;
    private String vaule;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getVaule() {
        return vaule;
    }

    public void setVaule(String vaule) {
        this.vaule = vaule;
    }
}

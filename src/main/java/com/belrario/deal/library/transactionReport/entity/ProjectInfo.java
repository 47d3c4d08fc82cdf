/*
 * Plain holder of six project fields with getters and setters and no other behaviour. Unlike
 * CustomerEntity it is not Parcelable, so it cannot be put into a Parcel as it stands.
 */
package com.belrario.deal.library.transactionReport.entity;

public class ProjectInfo {
    private String jzmj;
    private String hx;
    /**
     * The only boxed number here, so it may be null, and callers must check it before unboxing.
     */
    private Integer wylbNum;
    private String contName;
    private String deFullName;
    private String contPhone;

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    public String getHx() {
        return hx;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public Integer getWylbNum() {
        return wylbNum;
    }

    public void setWylbNum(Integer wylbNum) {
        this.wylbNum = wylbNum;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public String getDeFullName() {
        return deFullName;
    }

    public void setDeFullName(String deFullName) {
        this.deFullName = deFullName;
    }

    public String getContPhone() {
        return contPhone;
    }

    public void setContPhone(String contPhone) {
        this.contPhone = contPhone;
    }
}

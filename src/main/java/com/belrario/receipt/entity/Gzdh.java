/*
 * Serializable bean of one int and three strings with plain accessors and no checks.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

public class Gzdh implements Serializable {

    /**
     * Being an int, it reads 0 when never set, while the three strings read null.
     */
    private int cjlxZl;
    private String gzdh;
    private String cjlx;

    private String wymc;

    public int getCjlxZl() {
        return cjlxZl;
    }

    public void setCjlxZl(int cjlxZl) {
        this.cjlxZl = cjlxZl;
    }

    public String getGzdh() {
        return gzdh;
    }

    public void setGzdh(String gzdh) {
        this.gzdh = gzdh;
    }

    public String getCjlx() {
        return cjlx;
    }

    public void setCjlx(String cjlx) {
        this.cjlx = cjlx;
    }

    public String getWymc() {
        return wymc;
    }

    public void setWymc(String wymc) {
        this.wymc = wymc;
    }


}

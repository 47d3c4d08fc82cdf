/*
 * Plain id and name pair for one building, both null until the setters fill them.
 */
package com.belrario.deal.library.transactionReport.entity;

/**
 * 栋阁：楼盘下的一栋楼
 */
public class DgEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

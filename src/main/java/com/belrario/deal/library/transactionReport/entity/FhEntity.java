/*
 * Plain id and name pair for one room, both null until the setters fill them.
 */
package com.belrario.deal.library.transactionReport.entity;

/**
 * 房号：栋阁下的一个房间
 */
public class FhEntity {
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

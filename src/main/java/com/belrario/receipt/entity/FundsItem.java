/*
 * Serializable pair of a funds type id and its display name; FundsFragment shows only the name and
 * reports the picked position.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 款项类型
 */
public class FundsItem implements Serializable {
    //款项类型id
    private String id;
    //款项类型名称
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

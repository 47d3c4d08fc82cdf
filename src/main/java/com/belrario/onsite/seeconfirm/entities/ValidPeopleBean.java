/*
 * Carries an id, a name and a phone, all null until set. With no equals override, ValidAdapter
 * tells ticked rows apart by object identity, not by id.
 */
package com.belrario.onsite.seeconfirm.entities;

/**
 * 带看确认页的一行人员：报备人或陪同人。
 */
public class ValidPeopleBean {
    private String id;
    private String name;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Serializable pair of a numeric project id and the project name, so it can be placed in a Bundle
 * or Intent extra.
 */
package com.belrario.receipt.entity;

import java.io.Serializable;

/**
 * 收款项目
 */
public class NewHouse implements Serializable {
    //项目id
    private int projectId;
    //项目名称
    private String name;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Data holder for one selectable report contact, with getters and setters only. The nested
 * TypeEntity pairs a numeric type value with its display name.
 */
package com.belrario.onsite.user.entities;

/**
 * 可选的报备对接人（reportContact/selectContactsByProjectId）：项目联系人 id、姓名、电话、类型
 */
public class DockingPeopleBean {
    /**
     * This id is a String, while ReportDockingPeopleBean keeps its own id as an int; the two are
     * separate records and cannot be used in each other's place.
     */
    private String id;
    private String workerName;
    private String phone;
    private TypeEntity type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public TypeEntity getType() {
        return type;
    }

    public void setType(TypeEntity type) {
        this.type = type;
    }

    /**
     * Separate from ReportDockingPeopleBean.TypeEntity even though it has the same two fields, so
     * an instance of one cannot be assigned to the other.
     */
    public static class TypeEntity {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Data holder for one saved report contact that nests the chosen contact's type and worker name
 * two levels deep. Reading the name goes through getXmContact().getWorkerInfo().getWorkerName(),
 * and any level can be null if it was never set.
 */
package com.belrario.onsite.user.entities;

/**
 * 报备对接人（reportContact/list）：记录 id 和所选的项目联系人 xmContact（类型、人员信息）
 */
public class ReportDockingPeopleBean {
    /**
     * Identifies this saved record, not the contact it points to.
     */
    private int id;
    private XmContactEntity xmContact;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public XmContactEntity getXmContact() {
        return xmContact;
    }

    public void setXmContact(XmContactEntity xmContact) {
        this.xmContact = xmContact;
    }

    /**
     * Has no id or phone of its own; those fields exist only on DockingPeopleBean.
     */
    public static class XmContactEntity {
        private TypeEntity type;
        private WorkerInfoEntity workerInfo;

        public TypeEntity getType() {
            return type;
        }

        public void setType(TypeEntity type) {
            this.type = type;
        }

        public WorkerInfoEntity getWorkerInfo() {
            return workerInfo;
        }

        public void setWorkerInfo(WorkerInfoEntity workerInfo) {
            this.workerInfo = workerInfo;
        }
    }

    /**
     * Same shape as DockingPeopleBean.TypeEntity, but a distinct class.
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

    /**
     * Only workerName is kept from the worker record.
     */
    public static class WorkerInfoEntity {
        private String workerName;

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }
    }
}

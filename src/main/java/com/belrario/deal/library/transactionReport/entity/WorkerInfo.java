/*
 * Plain holder for one staff member's id, name, department id and department name, and phone, all
 * strings that stay null until set.
 */
package com.belrario.deal.library.transactionReport.entity;

/**
 * 人员：工号 id、姓名、部门和电话
 */
public class WorkerInfo {
    /**
     * Kept as a String, the same type as the workerId in DealLisRequest, so it can be copied there
     * without conversion.
     */
    private String workerId;
    private String workerName;
    private String deptId;
    private String deptName;
    private String phone;

    public WorkerInfo() {
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

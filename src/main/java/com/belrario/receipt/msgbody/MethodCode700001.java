/*
 * Plain data holder for thirteen values, all set together through the one constructor and
 * afterwards read or replaced one by one through matching getters and setters. No method checks,
 * converts or derives anything, so whatever the caller passes, including null strings or zero
 * ints, is kept exactly as given. The amount travels as a String while the identifiers are split
 * between String and int, so callers must convert before filling it. fundsItemName, fundsItemId
 * and cusName appear here with the same names and types as in MethodCode700008.
 */
package com.belrario.receipt.msgbody;

public class MethodCode700001 {

    /**
     * There is no no-argument constructor, so every instance is built with all thirteen values at
     * once. Several neighbouring parameters share a type (the ints payOther to receiveType, and
     * the Strings otherName to projectName), so swapping two of them still compiles and arguments
     * must follow this exact order.
     */
    public MethodCode700001(String workerId, String workerName, int payOther, int projectType, String amount, int payMode, int receiveType, int projectId
        , String otherName,String cusName,String fundsItemName, String fundsItemId, String projectName) {
        this.workerId = workerId;
        this.workerName = workerName;
        this.payOther = payOther;
        this.projectType = projectType;
        this.amount = amount;
        this.payMode = payMode;
        this.receiveType = receiveType;
        this.projectId = projectId;
        this.otherName = otherName;
        this.cusName = cusName;
        this.fundsItemName = fundsItemName;
        this.fundsItemId = fundsItemId;
        this.projectName = projectName;
    }

    private String workerId;   //申请人id
    private String workerName;
    private int payOther;
    private int projectType;
    /**
     * Kept as text; nothing here checks that it is numeric.
     */
    private String amount;
    private int payMode;
    private int receiveType;
    private int projectId;
    private String otherName;
    private String cusName;
    private String fundsItemName;
    private String fundsItemId;
    private String projectName;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getFundsItemName() {
        return fundsItemName;
    }

    public void setFundsItemName(String fundsItemName) {
        this.fundsItemName = fundsItemName;
    }

    public String getFundsItemId() {
        return fundsItemId;
    }

    public void setFundsItemId(String fundsItemId) {
        this.fundsItemId = fundsItemId;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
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

    public int getPayOther() {
        return payOther;
    }

    public void setPayOther(int payOther) {
        this.payOther = payOther;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}

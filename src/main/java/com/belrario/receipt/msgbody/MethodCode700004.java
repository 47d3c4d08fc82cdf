/*
 * Plain data holder for six values, filled by the constructor and then exposed through getters and
 * setters with no checks or conversion. Paging comes as the plain ints pageSize and pageNo, so
 * zero or negative values are stored as passed, and xmIds is one String rather than a collection.
 */
package com.belrario.receipt.msgbody;

public class MethodCode700004 {

    private String workerId;   //申请人id
    private int qryType;
    private int pageSize;
    private int pageNo;
    private int isJyOrTc;
    private String xmIds;

    /**
     * Arguments are positional, and the four ints must come in the order qryType, pageSize,
     * pageNo, isJyOrTc.
     */
    public MethodCode700004(String workerId, int qryType, int pageSize, int pageNo, int isJyOrTc, String xmIds) {
        this.workerId = workerId;
        this.qryType = qryType;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.isJyOrTc = isJyOrTc;
        this.xmIds = xmIds;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public int getQryType() {
        return qryType;
    }

    public void setQryType(int qryType) {
        this.qryType = qryType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsJyOrTc() {
        return isJyOrTc;
    }

    public void setIsJyOrTc(int isJyOrTc) {
        this.isJyOrTc = isJyOrTc;
    }

    public String getXmIds() {
        return xmIds;
    }

    public void setXmIds(String xmIds) {
        this.xmIds = xmIds;
    }
}

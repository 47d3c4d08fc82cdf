/*
 * Plain holder for a list result: a success flag, an error code and message, the list payload as
 * an unparsed string in datas, and four paging numbers.
 */
package com.belrario.entity;

/**
 * 列表的返回结果（datas + 分页），也是列表类 EventBus 事件的父类。
 */
public class RequestList {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String datas;
    /**
     * All four paging values are plain ints, so an unset value reads as 0 rather than null, and a
     * caller cannot tell it apart from a real 0.
     */
    private int currentPage;
    private int totalPage;
    private int totalRecord;
    private int pageSize;

    public RequestList() {
    }

    /**
     * Sets only the status, the error fields and datas; currentPage, totalPage, totalRecord and
     * pageSize stay 0 until their own setters are called.
     */
    public RequestList(boolean success, String errorCode, String errorMsg, String datas) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.datas = datas;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Plain holder for the common response wrapper in both of its shapes: a single object as the raw
 * string in data, or a list as the raw string in datas together with currentPage and totalPage.
 * Every payload stays an unparsed string, so callers parse it again after reading this object.
 */
package com.belrario.entity;

/**
 * 接口返回的公共结构：success/errorCode/errorMsg，单个对象在 data，列表在 datas（带分页）。
 */
public class HttpRes {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String responseMsg;
    private String data;
    private String datas;
    /**
     * Both page counters are plain ints and read 0 unless they are set.
     */
    private int currentPage;
    private int totalPage;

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

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
}

/*
 * Plain holder for a single-object result: a success flag, an error code and message, and the
 * payload as an unparsed string in data.
 */
package com.belrario.entity;

/**
 * 单个对象的返回结果，也是 EventBus 事件的父类（HttpCallback 填好后 post 出去）。
 */
public class Request {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String data;

    public Request() {
    }

    /**
     * Fills all four fields in one call; the no-argument constructor leaves success false and the
     * strings null for the setters to fill.
     */
    public Request(boolean success, String errorCode, String errorMsg, String data) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

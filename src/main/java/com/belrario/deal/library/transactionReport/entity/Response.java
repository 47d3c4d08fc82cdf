/*
 * Plain holder for the outer wrapper of a JSON response: a success flag, an error code and
 * message, and data kept as an unparsed string that needs a second parse. success reads false and
 * the strings null until they are set.
 */
package com.belrario.deal.library.transactionReport.entity;

/**
 * 本地 JSON（如城市数据 citys）的外层：success、errorCode、errorMsg，载荷在 data
 */
public class Response {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String data;

    public Response() {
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

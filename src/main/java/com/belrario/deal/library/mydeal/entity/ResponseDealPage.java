/*
 * Plain holder for the outer deal-page response; data stays a raw string that needs a second
 * parse, and success reads false until it is set.
 */
package com.belrario.deal.library.mydeal.entity;

/**
 * 成交接口的分页外层：success、responseMsg，载荷在 data
 */
public class ResponseDealPage {
    private boolean success;
    private String responseMsg;
    private String data;

    public ResponseDealPage() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
}

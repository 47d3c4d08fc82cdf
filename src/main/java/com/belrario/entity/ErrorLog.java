/*
 * Plain data holder for one failed API call: the URL, request params, header params, error text
 * and time.
 */
package com.belrario.entity;

public class ErrorLog {
    /**
     * Address of the API call this error record belongs to.
     */
    private String apiUrl;
    // 参数
    private String params;
    // 参数头
    private String paramsHead;
    // 错误日志描述
    private String errorLogInfo;
    // 报错时间
    private long time;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParamsHead() {
        return paramsHead;
    }

    public void setParamsHead(String paramsHead) {
        this.paramsHead = paramsHead;
    }

    public String getErrorLogInfo() {
        return errorLogInfo;
    }

    public void setErrorLogInfo(String errorLogInfo) {
        this.errorLogInfo = errorLogInfo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

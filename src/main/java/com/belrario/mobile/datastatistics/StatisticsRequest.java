/*
 * Immutable wrapper holding the URL of one statistics GET request.
 */
package com.belrario.mobile.datastatistics;

/**
 * 一次统计上报（GET，结果不处理）
 */
public class StatisticsRequest {
    private String url;

    public StatisticsRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

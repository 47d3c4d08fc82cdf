/*
 * Contract for one report: it supplies the full upload URL.
 */
package com.belrario.mobile.datastatistics.report;

/**
 * 一条要上报的统计：getUrInfo() 给出带参数的上报地址
 */
public interface IReport {
    String getUrInfo();
}

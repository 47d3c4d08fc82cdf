package com.belrario.deal.library.transactionReport.entity;

/**
 * 搜索到的小区（楼盘）
 */
public class SeachCommunity {
}

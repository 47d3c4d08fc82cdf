/*
 * Plain holder for one page of deals plus the total page count; list stays null and pages 0 until
 * their setters run.
 */
package com.belrario.deal.library.mydeal.entity;

import java.util.List;

/**
 * 成交列表的一页：list 为本页的成交，pages 为总页数
 */
public class DealData {
    private List<DealInfo> list;
    private int pages;

    public List<DealInfo> getList() {
        return list;
    }

    public void setList(List<DealInfo> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}

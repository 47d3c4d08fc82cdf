/*
 * Plain holder for one step of an indicator: the title is fixed at construction, while status can
 * change through setStatus as the current step moves.
 */
package com.belrario.deal.library.transactionReport.entity;

/**
 * 步骤指示条的一项：标题和状态（0 未到达，1 已完成，2 当前步骤）
 */
public class IndexEntity {
    private String title;
    private int status;

    public IndexEntity(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

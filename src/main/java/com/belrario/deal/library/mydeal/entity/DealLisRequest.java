/*
 * Plain holder for the deal-list query, covering paging, the worker, sorting, a date range, three
 * filters and a keyword, each filled through its own setter before the object is serialised.
 */
package com.belrario.deal.library.mydeal.entity;

/**
 * 成交列表的查询条件，整体转成 JSON 放在参数 data 里发送。为 null 的条件不会出现在 JSON 里。
 */
public class DealLisRequest {
    /**
     * currPage and pageSize are primitive ints, so they default to 0 and can never be null, unlike
     * the String fields and the boxed jyzt, which stay null until set.
     */
    private int currPage;       // 当前页，从 1 开始
    private int pageSize;       // 每页条数
    private String workerId;    // 登录人员 id
    private String sortCol;     // 排序列，"1" 起
    private String sortType;    // 排序方式：1 升序，2 降序
    /**
     * Both dates are plain strings; nothing here checks their format or that dateS is not after
     * dateE.
     */
    private String dateS;       // 成交日期起 yyyy-MM-dd
    private String dateE;       // 成交日期止 yyyy-MM-dd
    /**
     * A boxed Integer, so the status filter can be left null and omitted entirely, while -1 sends
     * an explicit any-status value.
     */
    private Integer jyzt;       // 交易状态，-1 为不限
    private String taskKey;     // 进度（任务）编码
    private String taskStatus;  // 节点：0 未完成，1 已完成
    private String keyWord;     // 搜索关键字

    public DealLisRequest() {
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getSortCol() {
        return sortCol;
    }

    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getDateS() {
        return dateS;
    }

    public void setDateS(String dateS) {
        this.dateS = dateS;
    }

    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public Integer getJyzt() {
        return jyzt;
    }

    public void setJyzt(Integer jyzt) {
        this.jyzt = jyzt;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}

/*
 * Carries one flag, fixed at construction, that tells subscribers how to show the reload.
 */
package com.belrario.onsite.seeconfirm.event;

/**
 * 报备/带看列表需要重新加载：搜索关键字变了（true），或一条记录被确认、判无效、派车后（false）。
 */
public class UpdateEvent {
    private boolean isSearch;

    public UpdateEvent(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public boolean isSearch() {
        return isSearch;
    }
}

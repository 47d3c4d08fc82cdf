/*
 * A Serializable holder for a push notice's id, title and ordered list of detail pages.
 * Serializing it succeeds only if the stored list and every HomePushInfoDetails in it can be
 * serialized too.
 */
package com.belrario.onsite.main.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推送公告：id、标题和逐页显示的内容（selectNewestPushInfo 返回）
 */
public class HomePushInfo implements Serializable {
    private String id;
    private String title;
    private List<HomePushInfoDetails> pushInfoDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomePushInfoDetails> getPushInfoDetails() {
        return pushInfoDetails;
    }

    public void setPushInfoDetails(List<HomePushInfoDetails> pushInfoDetails) {
        this.pushInfoDetails = pushInfoDetails;
    }
}

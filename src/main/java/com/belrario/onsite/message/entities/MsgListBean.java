/*
 * A bean with a single title string and an explicit no-argument constructor.
 */
package com.belrario.onsite.message.entities;

/**
 * 消息中心的一类消息（标题）
 */
public class MsgListBean {
    private String title;

    public MsgListBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Result of a message status update: the new status as an int and the number of changed messages.
 * The count arrives as a string and must be parsed before any arithmetic.
 */
package com.belrario.onsite.message.entities;

/**
 * updateRecevieSilByIds 的结果：改成的状态（7 已读，8 删除）和条数
 */
public class MessageUpdateStatusBean {
    private int status;
    private String count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

/*
 * A Serializable page of a push notice, with content text, an img string and a nested hasNext flag
 * object.
 */
package com.belrario.onsite.main.entities;

import java.io.Serializable;

/**
 * 首页推送公告的一页：内容、图片、是否还有下一页（hasNext.value 为 1 时有）
 */
public class HomePushInfoDetails implements Serializable {
    private String content;
    private String img;
    /**
     * Null until set, so call getHasNext().getValue() only after a null check. A set object whose
     * value was never assigned reads 0.
     */
    private HasNextEntity hasNext;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public HasNextEntity getHasNext() {
        return hasNext;
    }

    public void setHasNext(HasNextEntity hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Must implement Serializable itself because it is a field of a Serializable class; otherwise
     * serializing a page throws NotSerializableException.
     */
    public static class HasNextEntity implements Serializable {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

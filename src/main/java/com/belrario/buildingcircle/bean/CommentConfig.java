/*
 * Plain holder of where a comment goes: the circle row, the comment row, and whether it is public
 * or a reply.
 */
package com.belrario.buildingcircle.bean;

/**
 * 评论输入框的配置：评论哪一条楼圈，回复哪一条评论
 */
public class CommentConfig {
    public static enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    /**
     * 被回复的评论，公开评论时为空
     */
    public LqInteractionBean lqInteractionBean;
}

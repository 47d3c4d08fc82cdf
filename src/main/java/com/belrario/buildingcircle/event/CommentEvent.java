/*
 * Carries two int indices, position and commentPosition, which the constructor sets and the
 * setters can change. Nothing checks their range or how they relate, so the receiver alone decides
 * what they index.
 */
package com.belrario.buildingcircle.event;

/**
 * Describe:评论event
 */

public class CommentEvent {
    private int position;
    private int commentPosition;

    public CommentEvent(int position, int commentPosition) {
        this.position = position;
        this.commentPosition = commentPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }
}

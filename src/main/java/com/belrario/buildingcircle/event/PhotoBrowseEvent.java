/*
 * Pairs two int indices, circlePosition and position, which the constructor stores as given and
 * the setters can replace. No range check is made, so any value, including a negative one, reaches
 * the receiver.
 */
package com.belrario.buildingcircle.event;

public class PhotoBrowseEvent {
    private int circlePosition;
    private int position;

    public PhotoBrowseEvent(int circlePosition, int position) {
        this.circlePosition = circlePosition;
        this.position = position;
    }

    public int getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

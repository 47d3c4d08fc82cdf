/*
 * Immutable event carrying whether a delete succeeded and the list position of the row to drop.
 */
package com.belrario.buildingcircle.event;

/**
 * 删除楼圈后通知列表删除对应行
 */
public class DelectLpListEvent {
    private boolean success;
    private int position;

    public DelectLpListEvent(boolean success, int position) {
        this.success = success;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPosition() {
        return position;
    }
}

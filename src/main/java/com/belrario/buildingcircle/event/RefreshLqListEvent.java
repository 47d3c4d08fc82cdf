/*
 * Pairs a circlePosition index with a BuildingCircleBean so both can be handed over together. The
 * constructor stores them as given, and the setters replace them with no checks, so a null bean or
 * an out-of-range index reaches the receiver unchanged.
 */
package com.belrario.buildingcircle.event;

import com.belrario.buildingcircle.bean.BuildingCircleBean;

public class RefreshLqListEvent {
    private int circlePosition;
    private BuildingCircleBean buildingCircleBean;

    public RefreshLqListEvent(int circlePosition, BuildingCircleBean buildingCircleBean) {
        this.circlePosition = circlePosition;
        this.buildingCircleBean = buildingCircleBean;
    }

    public int getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public BuildingCircleBean getBuildingCircleBean() {
        return buildingCircleBean;
    }

    public void setBuildingCircleBean(BuildingCircleBean buildingCircleBean) {
        this.buildingCircleBean = buildingCircleBean;
    }
}

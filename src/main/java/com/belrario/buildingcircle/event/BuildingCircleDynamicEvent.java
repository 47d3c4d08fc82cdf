/*
 * Holds a position index together with a BuildingCircleDynamicBean, so both travel to a receiver
 * as one object. The constructor stores both values as given, and the setters replace them without
 * checks, so a null bean or a negative position passes through unchanged.
 */
package com.belrario.buildingcircle.event;

import com.belrario.buildingcircle.bean.BuildingCircleDynamicBean;

/**
 * Describe:楼圈动态页面消息event
 */

public class BuildingCircleDynamicEvent {
    private int dynamicPosition;
    private BuildingCircleDynamicBean buildingCircleDynamicBean;

    public BuildingCircleDynamicEvent(int dynamicPosition, BuildingCircleDynamicBean buildingCircleDynamicBean) {
        this.dynamicPosition = dynamicPosition;
        this.buildingCircleDynamicBean = buildingCircleDynamicBean;
    }

    public int getDynamicPosition() {
        return dynamicPosition;
    }

    public void setDynamicPosition(int dynamicPosition) {
        this.dynamicPosition = dynamicPosition;

    }

    public BuildingCircleDynamicBean getBuildingCircleDynamicBean() {
        return buildingCircleDynamicBean;
    }

    public void setBuildingCircleDynamicBean(BuildingCircleDynamicBean buildingCircleDynamicBean) {
        this.buildingCircleDynamicBean = buildingCircleDynamicBean;
    }
}

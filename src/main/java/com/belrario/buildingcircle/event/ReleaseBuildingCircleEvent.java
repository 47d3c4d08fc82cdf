/*
 * Wraps one BuildingCircleBean in an object that can be passed around. The reference is kept
 * exactly as given, null included, and the setter can swap it later.
 */
package com.belrario.buildingcircle.event;

import com.belrario.buildingcircle.bean.BuildingCircleBean;

public class ReleaseBuildingCircleEvent {
    private BuildingCircleBean buildingCircleBean;

    public ReleaseBuildingCircleEvent(BuildingCircleBean buildingCircleBean) {
        this.buildingCircleBean = buildingCircleBean;
    }

    public BuildingCircleBean getBuildingCircleBean() {
        return buildingCircleBean;
    }

    public void setBuildingCircleBean(BuildingCircleBean buildingCircleBean) {
        this.buildingCircleBean = buildingCircleBean;
    }
}

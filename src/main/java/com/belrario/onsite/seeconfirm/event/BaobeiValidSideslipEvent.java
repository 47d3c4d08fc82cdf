/*
 * Holds one side-slip filter choice as four ints fixed by the constructor and read only through
 * getters, so the tab index and the three filter values cannot change after the event is posted.
 */
package com.belrario.onsite.seeconfirm.event;

/**
 * 报备管理侧滑筛选：对第 tabIndex 页生效的车源状态、模板类型、货源方，-1 为不限。
 */
public class BaobeiValidSideslipEvent {
    private int tabIndex;
    private int carInfoState;
    private int templateType;
    private int sourceType;

    public BaobeiValidSideslipEvent(int tabIndex, int carInfoState, int templateType, int sourceType) {
        this.tabIndex = tabIndex;
        this.carInfoState = carInfoState;
        this.templateType = templateType;
        this.sourceType = sourceType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getCarInfoState() {
        return carInfoState;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getSourceType() {
        return sourceType;
    }
}

/*
 * A Serializable bean for one project entry: an int id, a name, a nested state object and two int
 * fields, all with plain accessors. The nested ProjectStateEntity is Serializable too, as
 * serializing the outer bean requires.
 */
package com.belrario.onsite.main.entities;

import java.io.Serializable;

/**
 * 驻场人员负责的项目（/zhuchang/v1/project/serviceProject 的 datas 列表项）
 */
public class ProjectListBean implements Serializable {
    /**
     * An int here, while the order beans keep projectId as a String, so convert before comparing,
     * as with 12 against "12".
     */
    private int projectId;
    private String projectName;
    /**
     * Null until set, so read its value or name only after a null check.
     */
    private ProjectStateEntity projectState;
    /**
     * Both ints default to 0 until set, so an unset value cannot be told apart from a real 0.
     */
    private int openFxSetting;
    private int toHandleReportCount;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public ProjectStateEntity getProjectState() {
        return projectState;
    }

    public void setProjectState(ProjectStateEntity projectState) {
        this.projectState = projectState;
    }

    public int getOpenFxSetting() {
        return openFxSetting;
    }

    public void setOpenFxSetting(int openFxSetting) {
        this.openFxSetting = openFxSetting;
    }

    public int getToHandleReportCount() {
        return toHandleReportCount;
    }

    public void setToHandleReportCount(int toHandleReportCount) {
        this.toHandleReportCount = toHandleReportCount;
    }

    /**
     * 项目状态：value 20 进行中、60 已完结等，name 为显示文字
     */
    public static class ProjectStateEntity implements Serializable {
        /**
         * value, name and desc are independent fields, and no mapping from value to name is kept
         * here.
         */
        private int value;
        private String name;
        private String desc;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}

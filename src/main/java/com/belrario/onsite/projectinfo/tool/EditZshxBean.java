package com.belrario.onsite.projectinfo.tool;

/**
 * 编辑在售户型的请求参数（/zhuchang/layout/updateLayout）；layoutIds 为逗号分隔的户型id，字段名即参数名
 */
public class EditZshxBean {
    private String projectId;
    private String price;
    private String diskCapacity;
    private String layoutIds;
    private String type;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiskCapacity(String diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    public void setLayoutIds(String layoutIds) {
        this.layoutIds = layoutIds;
    }

    public void setType(String type) {
        this.type = type;
    }
}

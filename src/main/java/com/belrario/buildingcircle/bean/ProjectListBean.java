package com.belrario.buildingcircle.bean;

/**
 * 可发布楼圈的项目（serviceProject 列表项）：与 com.belrario.onsite.main.entities.ProjectListBean 相同
 */
public class ProjectListBean extends com.belrario.onsite.main.entities.ProjectListBean {
}

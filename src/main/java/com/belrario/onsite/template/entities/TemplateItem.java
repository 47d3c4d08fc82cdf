package com.belrario.onsite.template.entities;

import java.io.Serializable;

/**
 * 模板预览页（PreviewTemolateActivity）接收的一项
 */
public class TemplateItem implements Serializable {
}

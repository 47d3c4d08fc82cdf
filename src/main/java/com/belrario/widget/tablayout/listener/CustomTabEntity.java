package com.belrario.widget.tablayout.listener;

/**
 * 底部 Tab 的标题和选中/未选中图标（同 com.common.ui.library 的 CustomTabEntity）
 */
public interface CustomTabEntity extends com.common.ui.library.widget.tablayout.listener.CustomTabEntity {
}

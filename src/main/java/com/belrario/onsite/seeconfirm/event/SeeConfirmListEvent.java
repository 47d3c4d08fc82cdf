package com.belrario.onsite.seeconfirm.event;

/**
 * 带看/报备推送详情页的列表事件（订阅方不读任何字段）
 */
public class SeeConfirmListEvent {
}

package com.belrario.onsite.seeconfirm.event;

/**
 * 带看无效确认页的事件（订阅方不读任何字段）
 */
public class InValidEvent {
}

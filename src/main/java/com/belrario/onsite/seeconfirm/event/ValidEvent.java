package com.belrario.onsite.seeconfirm.event;

/**
 * 带看有效确认页的事件（订阅方不读任何字段）
 */
public class ValidEvent {
}

package com.belrario.onsite.seeconfirm.event;

/**
 * 报备无效页的事件（订阅方不读任何字段）
 */
public class BaobeiInValidEvent {
}

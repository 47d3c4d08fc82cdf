package com.belrario.onsite.message.event;

import com.belrario.entity.Request;

/**
 * @Desc 更新消息状态请求实体类
 */
public class MessageUpdateStatusEvent extends Request {
}

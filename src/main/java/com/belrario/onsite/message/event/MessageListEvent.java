package com.belrario.onsite.message.event;

import com.belrario.entity.Request;

/**
 * @Desc 获取消息列表请求实体类
 */

public class MessageListEvent extends Request {
}

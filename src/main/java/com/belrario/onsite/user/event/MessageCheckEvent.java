package com.belrario.onsite.user.event;

import com.belrario.entity.Request;

/**
 * 手机授权验证码请求的事件（与 CheckEvent、GrantEvent 同类）
 */
public class MessageCheckEvent extends Request {
}

package com.belrario.onsite.main.event;

import com.belrario.entity.Request;

/**
 * 登录
 */

public class LoginEvent extends Request {
}

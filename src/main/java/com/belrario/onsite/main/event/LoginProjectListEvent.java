package com.belrario.onsite.main.event;

import com.belrario.entity.RequestList;

/**
 * 获取项目
 */

public class LoginProjectListEvent extends RequestList{
}

package com.belrario.onsite.main.event;

import com.belrario.entity.Request;

/**
 * 检查更新
 */

public class MainCheckUpdateEvent extends Request{
}

package com.belrario.onsite.main.event;

/**
 * 隐藏搜索框
 */

public class HiddenSearchViewEvent {

}

package com.belrario.buildingcircle.utils;

/**
 * 字符串判断：与 com.belrario.utils.StringUtils 相同（isEmpty 等）
 */
public class StringUtils extends com.belrario.utils.StringUtils {
}

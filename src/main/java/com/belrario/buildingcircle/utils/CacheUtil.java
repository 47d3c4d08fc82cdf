package com.belrario.buildingcircle.utils;

/**
 * 缓存目录：与 com.custom.share.util.CacheUtil 相同（getSDPath 等）
 */
public class CacheUtil extends com.custom.share.util.CacheUtil {
}

/*
 * Turns stored image keys into loadable addresses by prefixing the picture host, and builds a
 * thumbnail parameter sized from the screen.
 */
package com.belrario.buildingcircle.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.tendcloud.tenddata.ab;

/**
 * 楼圈图片地址：七牛 key 加上图片域名（zc&PictureUrl）
 */
public class ImageUtils {

    /**
     * 缩略图参数：宽高为屏幕宽度的三分之一
     */
    public static String getImageConfig(Context context) {
        // On a 1080-pixel-wide screen the side is 360, which fills both {wide} and {high}.
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        return BuildingCircleConstant.IMG_THUMBNAIL
                .replace("{wide}", String.valueOf(side))
                .replace("{high}", String.valueOf(side));
    }

    public static String getImageUrl(String key) {
        return getImageUrl(key, "");
    }

    /**
     * 已是完整地址（http、https、file）时不加域名
     *
     * @param key    七牛 key 或完整地址
     * @param suffix 追加在后面的参数，可为空
     */
    public static String getImageUrl(String key, String suffix) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String end = suffix == null ? "" : suffix;
        // Any key already containing :// is returned with only the suffix added.
        if (key.contains("://")) {
            return key + end;
        }
        // When ab.mContext is null the host is empty, and the result starts at the slash before
        // the key.
        String host = ab.mContext == null ? "" : BuildingCircleConstant.getPictureUrl(ab.mContext);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (key.startsWith("/") ? "" : "/") + key + end;
    }
}

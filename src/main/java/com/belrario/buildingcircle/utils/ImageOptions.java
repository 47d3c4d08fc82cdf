/*
 * Builds Universal Image Loader display options that use one placeholder resource while loading,
 * on failure and for empty addresses. The options cache in memory and on disk and decode as
 * RGB_565, and one variant adds rounded corners.
 */
package com.belrario.buildingcircle.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载参数
 */
public class ImageOptions {

    /**
     * @param defaultRes 加载中、失败和地址为空时显示的图
     */
    public static DisplayImageOptions getImageOptions(int defaultRes) {
        return builder(defaultRes).build();
    }

    /**
     * @param defaultRes   默认图
     * @param cornerRadius 圆角半径（像素）
     */
    public static DisplayImageOptions options(int defaultRes, int cornerRadius) {
        return builder(defaultRes).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
    }

    private static DisplayImageOptions.Builder builder(int defaultRes) {
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, so transparent images
        // lose their transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}

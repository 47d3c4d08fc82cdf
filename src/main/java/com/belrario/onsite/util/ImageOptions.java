package com.belrario.onsite.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数
 */
public class ImageOptions {

    private static DisplayImageOptions picOptions;

    /**
     * Options for photos and attachments: cached in memory and on disk, EXIF orientation applied.
     */
    public static DisplayImageOptions getPicOptions() {
        if (picOptions == null) {
            picOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return picOptions;
    }
}

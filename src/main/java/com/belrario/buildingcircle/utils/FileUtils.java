/*
 * Adds an external storage check to the inherited file helpers.
 */
package com.belrario.buildingcircle.utils;

import android.os.Environment;

/**
 * 文件目录：同 com.belrario.onsite.util.FileUtils（FILE_DIR 等），另加 SD 卡状态
 */
public class FileUtils extends com.belrario.onsite.util.FileUtils {

    /**
     * SD 卡是否可用
     */
    public static boolean getSDCardState() {
        // Only the mounted read-write state counts; read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

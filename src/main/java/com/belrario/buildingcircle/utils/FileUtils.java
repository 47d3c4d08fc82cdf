package com.belrario.buildingcircle.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtils {
    /**
     * 七牛断点记录目录
     */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "jjsonsite" + File.separator + "upload";

    /**
     * SD 卡是否可用
     */
    public static boolean getSDCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

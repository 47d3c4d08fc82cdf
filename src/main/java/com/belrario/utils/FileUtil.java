/*
 * Builds file paths for photo capture and turns a picked image's Uri back into a file path.
 */
package com.belrario.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、选图用到的文件路径
 */
public class FileUtil {

    /**
     * 新拍照片的保存路径：外部存储/DCIM/Camera/IMG_时间.jpg（目录不存在时建好）
     */
    public static String getImgPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator + "Camera");
        dir.mkdirs();
        // Only the path is built and no file is created here. The millisecond timestamp gives each
        // call a new name unless two calls fall in the same millisecond.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 选图返回的 Uri 对应的文件路径：file:// 直接取路径，content:// 查媒体库的 _data 列
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the query fails or returns no row, the Uri's own path is returned, so the result
        // can be a content path rather than a file path.
        return path == null ? uri.getPath() : path;
    }
}

/*
 * File helpers for photos. getImgPath picks a free timestamped path under FILE_DIR/img;
 * getFilePath turns a picked picture's Uri into a readable file path, or copies the content to
 * such a path; saveImage writes a Bitmap as JPEG; formatFileSize turns byte counts into display
 * text. Every stream is closed through close, which logs and swallows IOException.
 */
package com.belrario.onsite.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 文件工具：拍照存放路径、相册图片路径、保存图片、文件大小显示
 */
public class FileUtils {

    /** 应用文件目录（上传记录、拍照图片） */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/onsite";

    /**
     * A new path for a photo about to be taken: FILE_DIR/img/yyyyMMdd_HHmmss_n.jpg. The folder is
     * created if needed.
     */
    public static String getImgPath() {
        File dir = new File(FILE_DIR, "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name has one-second resolution, so two photos taken in the same second get the same
        // stamp; the loop then tries <stamp>_1.jpg, <stamp>_2.jpg and so on until a name is free.
        String name = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
        File file = new File(dir, name + ".jpg");
        int i = 1;
        while (file.exists()) {
            file = new File(dir, name + "_" + i + ".jpg");
            i++;
        }
        // Only a name is chosen and no file is created, so the name stays free only until
        // something writes to it.
        return file.getAbsolutePath();
    }

    /**
     * The file path of a picked picture. A file uri gives its path; a content uri gives the media
     * store's _data column, or else its content is copied to a new file under FILE_DIR.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already names its path; whether that file exists is not checked.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read; a missing column leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A DATA path is returned only if the file really exists there; otherwise the content is
        // copied.
        if (path != null && new File(path).exists()) {
            return path;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // If the provider gives no stream, the method returns whatever the query produced,
            // which may be null or a path that does not exist.
            if (in == null) {
                return path;
            }
            String last = uri.getLastPathSegment();
            // getImgPath also creates the img folder, so the FileOutputStream below has a
            // directory to write into.
            String target = getImgPath();
            // Keeps the source extension when the last segment has a dot after its first
            // character, e.g. IMG_1.png gives <stamp>.png; a bare id such as 1234 keeps .jpg.
            if (last != null && last.lastIndexOf(".") > 0) {
                target = target.substring(0, target.lastIndexOf(".")) + last.substring(last.lastIndexOf("."));
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Set only after the whole copy has finished; if the copy throws, path keeps its
            // earlier value.
            path = target;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
        return path;
    }

    /**
     * Writes the bitmap to path as a JPEG, creating the folder if needed.
     */
    public static void saveImage(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Uses quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * A size for display: 512B, 1.5KB, 2.31MB, 1.02GB.
     */
    public static String formatFileSize(long size) {
        // The #.## pattern drops trailing zeros: 1536 gives 1.5KB, 1048576 gives 1MB and 2421000
        // gives 2.31MB.
        DecimalFormat df = new DecimalFormat("#.##");
        // Negative sizes also fall into this branch, e.g. -5 gives -5B.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * Accepts null; a close that fails is only logged, so the finally blocks that call this never
     * throw from here.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

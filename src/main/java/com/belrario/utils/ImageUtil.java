/*
 * Shrinks an image on disk toward a byte limit and writes bitmaps to files. compressPic first
 * reads only the image bounds to pick a power-of-two sample size, then decodes at that size. It
 * then lowers JPEG quality in steps before overwriting the file.
 */
package com.belrario.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageUtil {
    private static final int MAX_SIDE = 1600;

    /**
     * 把 path 处的图片压到 size 字节以内（JPEG，原地覆盖）。已经不大于 size 时不动。
     * 文件不存在或无法解码时没有可压缩的内容，原样返回 true（调用方会循环直到成功）。
     */
    public static boolean compressPic(Context context, String path, long size) {
        if (path == null) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.length() <= size) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit within 1600 pixels. 4000×3000 fails at 1 and at
        // 2 (2000 > 1600) and stops at 4, decoding about 1000×750. If the bounds could not be
        // read, the sides are -1 and the sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return true;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality goes 90, 80, and so on down to 10 and stops there. The written data can
        // therefore still exceed size while the method returns true.
        while (baos.size() > size && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The bitmap is recycled once its bytes are in memory, before the file is opened.
        bitmap.recycle();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 保存图片到 dir/fileName（.png 存 PNG，其它存 JPEG），失败返回 null
     */
    public static File saveBitmapToFile(String dir, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File parent = new File(dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File file = new File(parent, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The extension check ignores case, so "A.PNG" is saved as PNG. Quality 100 matters
            // only for JPEG.
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }
}

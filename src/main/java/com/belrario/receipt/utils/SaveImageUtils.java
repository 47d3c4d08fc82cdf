/*
 * Renders a scroll view's full content into a bitmap, shrinks it as JPEG, and writes a JPEG file
 * to external storage. getBitmapByView gives an RGB_565 bitmap on white, compressImage returns a
 * decoded copy of the compressed data, and savePic encodes whatever bitmap it gets again at
 * quality 100.
 */
package com.belrario.receipt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存收款码图片
 */
public class SaveImageUtils {

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Both sizes are kept at least 1, because createBitmap rejects a zero width or height, as
        // happens for a view that has not been laid out yet.
        int width = Math.max(1, scrollView.getWidth());
        height = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * JPEG quality is lowered in steps of 10 until the image is under 100 KB.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The integer division rounds down, so up to 103423 bytes still passes; the loop stops at
        // quality 10 even if the image is larger, and each pass compresses the original bitmap
        // again.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm);
        // If decoding fails, the input is returned unchanged.
        return bitmap == null ? image : bitmap;
    }

    /**
     * Saves into /sdcard/image; returns the file path, or "" when the picture could not be
     * written.
     */
    public static String savePic(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return "";
        }
        FileOutputStream fos = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "image");
            if (!dir.exists() && !dir.mkdirs()) {
                return "";
            }
            // The millisecond timestamp keeps file names distinct for saves made at different
            // moments.
            File file = new File(dir, "code_" + System.currentTimeMillis() + ".jpg");
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Decodes an image file at a reduced sample size before upload, and saves bitmaps as JPEG through
 * the inherited saver.
 */
package com.belrario.buildingcircle.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 上传前压缩图片；保存与删除临时文件同 com.custom.share.util.PictureUtils
 */
public class PictureUtils extends com.custom.share.util.PictureUtils {

    /**
     * 按目标宽高取样读入图片，读不出时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions, without allocating pixels.
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            int w = Math.max(options.outWidth, options.outHeight);
            int h = Math.min(options.outWidth, options.outHeight);
            // The factor doubles while the next halving still keeps the longer side at or above
            // reqWidth and the shorter at or above reqHeight. For example, a 4000x3000 photo with
            // target 1000x1000 stops at 2, because 4000/4 and 3000/4 would be 1000 and 750.
            while (w / (inSampleSize * 2) >= reqWidth && h / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 以 JPEG 写入 filePath
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
    }
}

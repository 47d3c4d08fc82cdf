/*
 * Static file helpers: saveBitmap writes a bitmap to a path at quality 100 and creates missing
 * parent folders first, and deleteTempFile removes a file if it exists. I/O errors are printed and
 * never thrown to the caller.
 */
package com.custom.share.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享用的临时图片：保存位图到文件、删除临时文件
 */
public class PictureUtils {

	/**
	 * 按给定格式把位图写到 path（目录不存在时先建好）
	 */
	public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		// A null bitmap writes nothing and creates neither a file nor a folder.
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// 100 is the highest quality for lossy formats such as JPEG; PNG is lossless and
			// ignores it.
			bitmap.compress(format, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally even when compress or flush failed; an error while
			// closing is ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 删除临时文件
	 */
	public static void deleteTempFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}

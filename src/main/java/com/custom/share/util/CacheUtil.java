/*
 * Resolves storage paths for this app's files: a storage root, a folder on that root and a folder
 * in the app cache directory; it also deletes single temp files. getSDPath and getCachePath each
 * compute their folder once and create it if missing. They keep it in a static field for the life
 * of the process, so the first Context passed decides the path.
 */
package com.custom.share.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;

public class CacheUtil {
	private static String SDCachePath;

	public static String getStoragePath(Context mContext) {
		String path = "";
		// Uses the primary external storage when it is mounted. Otherwise it returns the first
		// volume from getVolumePaths whose listFiles is non-null, that is, a readable directory.
		// If no volume qualifies or reflection fails, it falls back to the external storage
		// directory.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			StorageManager storageManager = (StorageManager) mContext.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
			try {
				// getVolumePaths is hidden, so it is called through reflection
				Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
				getVolumePathsMethod.setAccessible(true);
				Object invoke = getVolumePathsMethod.invoke(storageManager);
				for (int i = 0; i < ((String[]) invoke).length; i++) {
					String isRemoveable = ((String[]) invoke)[i];
					File fileExternalSdcard = new File(isRemoveable);
					if (fileExternalSdcard != null && fileExternalSdcard.listFiles() != null) {
						return fileExternalSdcard.getAbsolutePath();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return path;
	}

	public static String getSDPath(Context mContext) {
		if (SDCachePath == null) {
			// mkdir creates only the last level and its result is ignored, so the path is cached
			// even if creation fails.
			SDCachePath = getStoragePath(mContext) + File.separator + "jjsoptionalexam";
			if (!new File(SDCachePath).exists()) {
				new File(SDCachePath).mkdir();
			}
		}
		return SDCachePath;
	}

	// 图片缓存路径
	private static String imgCachePath;

	public static String getCachePath(Context context) {
		if (imgCachePath == null) {
			imgCachePath = context.getCacheDir() + File.separator + "jjsoptionalexam";
			if (!new File(imgCachePath).exists()) {
				new File(imgCachePath).mkdir();
			}
		}
		return imgCachePath;
	}

	/**
	 * 删除图片
	 * 
	 * @param path
	 */
	public static void deleteTempIconPath(String path) {
		File userIconPathTemp = new File(path);
		if ((userIconPathTemp != null) && (userIconPathTemp.exists())) {
			userIconPathTemp.delete();
		}
	}
}

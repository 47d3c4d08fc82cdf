/*
 * Download helpers: asking a server for a file's size, emptying a directory, and closing streams
 * that may be null.
 */
package com.belrario.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载的辅助方法
 */
public class UpgradeUtil {

    /**
     * 网络文件的大小（Content-Length），取不到时为 -1
     */
    public static long getNetFileSize(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5 * 1000);
            // A HEAD request fetches headers only, with a 5-second connect timeout.
            // getContentLength is -1 when the length is missing or larger than an int, and I/O
            // errors propagate after the connection is closed.
            conn.setRequestMethod("HEAD");
            return conn.getContentLength();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 删除目录下的全部文件（子目录连同其内容）
     */
    public static void deleteContentsOfDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete removes only empty
                // directories. The directory passed in is kept.
                deleteContentsOfDir(file);
            }
            file.delete();
        }
    }

    public static void closeInputStream(InputStream in) throws IOException {
        if (in != null) {
            in.close();
        }
    }

    public static void closeOutputStream(FileOutputStream out) throws IOException {
        if (out != null) {
            out.close();
        }
    }
}

/*
 * Reads cached strings back from files in one directory. get wraps the directory in a new instance
 * on each call, and nothing is held between reads.
 */
package com.belrario.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件缓存：目录下每个 key 一个文件（文件名为 key 的 hashCode），内容为字符串。
 */
public class ACache {
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }

    /**
     * 读出 key 对应的字符串，没有时返回 null
     */
    public String getAsString(String key) {
        // The file name is the key's hashCode in decimal, so key "a" reads file "97". A null key
        // throws here.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line endings, so lines are rejoined with '\n'. A file holding
            // "x\r\ny\n" comes back as "x\ny".
            while ((line = in.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
    }
}

/*
 * A lazily created singleton whose load checks a skin package synchronously on the caller's
 * thread. It reports onStart, then onFailed unless the path names an existing file the package
 * manager can read as an archive, and otherwise onSuccess. The listener may be null.
 */
package com.belrario.sink.loader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belrario.base.activity.BaseApplication;
import com.belrario.sink.listener.ILoaderListener;

import java.io.File;

/**
 * 皮肤管理：从皮肤包（apk 格式）路径加载皮肤
 */
public class SkinManager {

    private static SkinManager instance;

    /**
     * Synchronized so two threads calling it first still share one instance.
     */
    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void load(String path, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        PackageInfo info = null;
        if (path != null && new File(path).isFile()) {
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            info = pm.getPackageArchiveInfo(path, 0);
        }
        if (info == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}

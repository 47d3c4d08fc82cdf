/*
 * Returns no binder, so binding yields no interface. Each start command stops the service with its
 * own start id and asks not to be restarted.
 */
package com.belrario.onsite.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载经纪人 app 安装包的服务（LoginActivity.downloadApk 启动；该方法目前无人调用）。
 * 代码中没有给出安装包地址，所以启动后不下载，直接结束。
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

/*
 * Downloads a package file with OkHttpUtils into the given folder, shows a toast with the outcome
 * and, on success, opens the system installer for the saved file. Construct it with the activity,
 * the address and the folder, then call execute; the FileCallBack callbacks handle the result.
 */
package com.belrario.onsite.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrario.base.activity.BaseActivity;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FileCallBack;
import com.belrario.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本安装包到 downloadDir，下完后打开安装界面
 */
public class DownLoadApkTask {
    private BaseActivity mActivity;
    private String mUrl;
    private String mDownloadDir;
    private boolean mSupportBreakPoint;

    public DownLoadApkTask(BaseActivity activity, String url, String downloadDir, boolean supportBreakPoint) {
        mActivity = activity;
        mUrl = url;
        mDownloadDir = downloadDir;
        mSupportBreakPoint = supportBreakPoint;
    }

    public void execute() {
        final android.content.Context context = mActivity.getApplicationContext();
        // The file is named after the address's last path segment, without any query: for example,
        // .../files/a.apk?x=1 is saved as a.apk. If there is no segment, the fixed name is used.
        String name = Uri.parse(mUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "onsite.apk";
        }
        ToastUtil.showToast(context, "正在下载新版本...");
        OkHttpUtils.get().url(mUrl).build().execute(new FileCallBack(mDownloadDir, name) {
            // Progress is not shown.
            @Override
            public void inProgress(float progress) {
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast(context, "下载失败，请稍后再试");
            }

            @Override
            public void onResponse(File response) {
                ToastUtil.showToast(context, "下载完成");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                // Needed because the intent is started from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If the installer cannot be started, the failure is only logged, after the
                    // success toast has already shown.
                    e.printStackTrace();
                }
            }
        });
    }
}

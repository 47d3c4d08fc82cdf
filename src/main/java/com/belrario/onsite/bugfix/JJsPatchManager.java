/*
 * Decides whether to download a hot-fix patch by comparing the server's patch code with the code
 * stored in PatchPreferences. When they differ and a URL is present, it downloads the file into
 * files/apatch for BugFixManager to load on a later start. The stored code is updated only in
 * onResponse, so a failed download leaves the old code in place, and the next check retries.
 */
package com.belrario.onsite.bugfix;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FileCallBack;
import com.belrario.utils.JLog;

import java.io.File;

import okhttp3.Call;

public class JJsPatchManager {

    /**
     * 目录名
     */
    public static final String APATCH = "apatch";
 public      File mPatchDir;
    private Context mContext;
    public JJsPatchManager(Context context) {
        mContext = context;
        mPatchDir = new File(mContext.getFilesDir(), APATCH);
    }

    public void hasLoadApatch(String s) {
        Patch  patch=JSON.parseObject(s, Patch.class);
        // The stored code defaults to 0, so on a fresh install any non-zero server code triggers a
        // download.
        int loacaPatchCoed=PatchPreferences.getPatchCode(mContext);
        // The null check covers a parse that yields no object. An empty URL skips the download
        // without changing the stored code.
        if(patch!=null&&loacaPatchCoed!=patch.getPatchCode()&&!TextUtils.isEmpty(patch.getPatchUrl())) {
            downLoadApatch(patch);
        }
    }
    public void hasLoadApatch(Patch patch) {
        int loacaPatchCoed=PatchPreferences.getPatchCode(mContext);
        if(patch!=null&&loacaPatchCoed!=patch.getPatchCode()) {
            if(!TextUtils.isEmpty(patch.getPatchUrl())) {
                downLoadApatch(patch);
            }
            // This is logged whenever the codes differ, even when an empty URL meant nothing was
            // downloaded.
            JLog.i("-----------------","去下载。。。。");
        } else {
            JLog.i("-----------------","已下载。。。。");
        }
    }
    private void downLoadApatch(final Patch patch) {
       // Gives the file name "262.apatch", the same name BugFixManager.loadApatch reads and
       // deletes.
       String name = "2.6.2".replace(".", "");
        OkHttpUtils.post()//
                .url(patch.getPatchUrl())//
                .build()//
                .execute(new FileCallBack(mPatchDir.getPath(), name + ".apatch") {
                    @Override
                    public void inProgress(float progress) {
                        JLog.i("-----------------","下载中----->"+progress+"%");
                    }

                    @Override
                    public void onError(Call  call, Exception e) {
                        JLog.i("-----------------","下载失败----->结束");
                    }

                    @Override
                    public void onResponse(File response) {
                        JLog.i("-----------------","下载完成，重启执行补丁----->结束");
                        // The code is recorded only after the file is fully written. Until then
                        // the codes keep differing, and later checks download again.
                        PatchPreferences.setPatchcode(mContext,patch.getPatchCode());
                    }
                });
    }
}

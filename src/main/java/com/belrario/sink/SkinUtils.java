/*
 * Applies a downloaded skin. setSkin loads the skin file from the app's private files directory
 * through SkinManager when the file is there, and otherwise starts a download that writes the file
 * to that same path. The download callback only logs and does not load the skin, so a new skin
 * takes effect only on a later setSkin call.
 */
package com.belrario.sink;

import android.content.Context;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FileCallBack;
import com.belrario.sink.listener.ILoaderListener;
import com.belrario.sink.loader.SkinManager;
import com.belrario.utils.JLog;

import java.io.File;

import okhttp3.Call;

public class SkinUtils {
    public static void setSkin(Context context) {
        // The skin lives in the app's own files, where no other app can replace it.
        File file = new File(context.getFilesDir(), SKIN_NAME);
        // The exists check alone decides between loading the saved skin and downloading it.
        if (file != null && file.exists()) {
            SkinManager.getInstance().load(file.getAbsolutePath(), new ILoaderListener() {
                @Override
                public void onStart() {
                    JLog.e("startloadSkin");
                }

                @Override
                public void onSuccess() {
                    JLog.i("----------", "切换成功");

                }

                @Override
                public void onFailed() {
                    JLog.i("----------", "切换失败");
                }
            });
        } else {
            download(context);
        }
    }
    public static void download(Context context){
        // FileCallBack saves the response body as SKIN_NAME in getFilesDir(), which is the exact
        // path setSkin checks.
        OkHttpUtils.post()
                .url(FANTACY_URL).build().execute(new FileCallBack(context.getFilesDir().getAbsolutePath(), SKIN_NAME) {
            @Override
            public void inProgress(float progress) {
                 JLog.i("==",progress);
            }
            @Override
            public void onError(Call call, Exception e) {
                JLog.i("==",e);
            }

            @Override
            public void onResponse(File response) {
                JLog.i("==",response);
            }
        });
    }
    public static final String FANTACY_URL = "https://imgcloud.example/pic/68e01377-1c43-4820-98cc-b0f1e8a226b2.jpg";
    /**
     * One name serves both the saved download and the file that is loaded, so it must match in
     * both places.
     */
    public static final String SKIN_NAME = "JJSFantacy.skin";
}

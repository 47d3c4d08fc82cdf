/*
 * Sends statistics requests through one lazily created shared instance; each request becomes a GET
 * with the shared headers, sent through OkHttpUtils.
 */
package com.belrario.mobile.datastatistics;

import android.content.Context;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.utils.NetworkTask;

/**
 * 统计上报队列：带登录头交给应用的 OkHttp 客户端异步发送（它的线程池就是队列，所以不需要 context）
 */
public class GlobalRequest {
    private static GlobalRequest mInstance;

    /**
     * Synchronized so two threads cannot both create the instance.
     */
    public static synchronized GlobalRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GlobalRequest();
        }
        return mInstance;
    }

    public void addToRequestQueue(StatisticsRequest request) {
        // Passing null means no callback handles the result.
        OkHttpUtils.get().url(request.getUrl()).headers(NetworkTask.getHeaders()).build().execute(null);
    }
}

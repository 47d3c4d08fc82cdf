/*
 * Wraps the OkHttpUtils request builders so callers can issue GET or POST requests with the shared
 * NetworkTask headers. Each request is tagged with the caller's context and hands its response to
 * a FastJsonCallback.
 */
package com.belrario.deal.library.base.utils;

import android.content.Context;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.HttpUtils;

import java.util.Map;

public class DealHttpUtils extends HttpUtils {

    public static void getStr(String url, Context context, Map<String, String> params, Class<?> classT, FastJsonCallback callback) {

        // Tagging with the context groups these requests by the caller that made them.
        OkHttpUtils.get()
                .url(url)
                .tag(context)
                .headers(NetworkTask.getHeaders())
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * Sends params as request parameters of a POST through the same builder chain as getStr; no
     * JSON body is built here.
     */
    public static void postJsonArrayData(String url, Context context, Map<String, String> params, FastJsonCallback callback) {

        OkHttpUtils.post()
                .url(url)
                .tag(context)
                .headers(NetworkTask.getHeaders())
                .params(params)
                .build()
                .execute(callback);
    }

}

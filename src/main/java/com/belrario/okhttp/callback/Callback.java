/*
 * Abstract result handler for a request: a subclass converts the Response to T in
 * parseNetworkResponse and then receives that value in onResponse or the failure in onError, with
 * optional hooks before, after and for progress.
 */
package com.belrario.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse 在网络线程上把响应解析为 T，
 * onResponse / onError 在主线程上回调。
 */
public abstract class Callback<T> {

    /**
     * 请求发出前（主线程）
     */
    public void onBefore(Request request) {
    }

    /**
     * 请求结束后，onResponse/onError 之后（主线程）
     */
    public void onAfter() {
    }

    /**
     * 下载进度 0..1（主线程）
     */
    public void inProgress(float progress) {
    }

    /**
     * 在网络线程上解析响应
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * 不关心结果时使用
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {

        // Parses nothing, so onResponse receives null and every hook does nothing.
        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };
}

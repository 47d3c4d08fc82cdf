/*
 * Turns a configured Request.Builder plus headers and tag into a Request. On execute it creates an
 * OkHttp Call from the shared client and passes itself and the callback to OkHttpUtils. The Call
 * kept here is what cancel targets, so cancel does nothing before execute.
 */
package com.belrario.okhttp.request;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * build() 的结果：execute(callback) 异步发出请求
 */
public class RequestCall {
    private Request request;
    private Call call;

    public RequestCall(Request.Builder builder, Map<String, String> headers, Object tag) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // addHeader appends rather than replaces, and entries with a null key or value
                    // are skipped.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        this.request = builder.build();
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}

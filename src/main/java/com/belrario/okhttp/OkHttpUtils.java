/*
 * Owns one shared OkHttpClient and wraps request sending around it. get and post return builders
 * whose built calls are run by execute, which enqueues them on the client and posts every outcome
 * to the main thread as onError or onResponse, each followed by onAfter. An interceptor on the
 * client passes every URL through toServer, so setting the onsite.server property redirects
 * traffic without changing any call site. cancelTag stops queued and running calls whose request
 * tag equals the given one.
 */
package com.belrario.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.belrario.okhttp.builder.GetBuilder;
import com.belrario.okhttp.builder.PostFormBuilder;
import com.belrario.okhttp.callback.Callback;
import com.belrario.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求入口：OkHttpUtils.get()/post().url(..).tag(..).params(..).headers(..).build().execute(callback)。
 * 设置了系统属性 onsite.server（例如 http://127.0.0.1:8089）时，所有请求都发往该地址，路径和参数不变。
 */
public class OkHttpUtils {
    public static final String SERVER_PROPERTY = "onsite.server";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = request.url().toString();
                        // The property is read on every request, so setting or clearing it at run
                        // time affects later requests; the request is rebuilt only when the
                        // address actually changes.
                        String target = toServer(url);
                        if (!target.equals(url)) {
                            request = request.newBuilder().url(target).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 系统属性 onsite.server 设置时，把 url 的协议、主机和端口换成它的，路径和查询串保持不变；
     * 未设置（或 url 不是 http/https 地址）时原样返回。
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not an http or https URL, which is why
        // either failure falls back to the original url.
        HttpUrl origin = HttpUrl.parse(server.trim());
        HttpUrl httpUrl = HttpUrl.parse(url.trim());
        if (origin == null || httpUrl == null) {
            return url;
        }
        return httpUrl.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build()
                .toString();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 主线程 Handler：回调都在主线程上执行
     */
    public Handler getDelivery() {
        // A new Handler on the main Looper on each call; anything posted through it runs on the UI
        // thread.
        return new Handler(Looper.getMainLooper());
    }

    public void execute(final RequestCall requestCall, Callback callback) {
        if (callback == null) {
            // A null callback is replaced by the default one, so the rest of the method never has
            // to check for null.
            callback = Callback.CALLBACK_DEFAULT;
        }
        final Callback finalCallback = callback;
        // onBefore runs synchronously on the calling thread, before the call is queued.
        finalCallback.onBefore(requestCall.getRequest());

        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // This runs on an OkHttp worker thread, so parseNetworkResponse does its parsing
                // off the main thread and only the result is posted.
                try {
                    // A call cancelled after its response arrived is reported as an error, not a
                    // success.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , response's code is : " + response.code()), finalCallback);
                        return;
                    }
                    // Any exception thrown while parsing lands in the catch below and reaches
                    // onError.
                    Object o = finalCallback.parseNetworkResponse(response);
                    sendSuccessResultCallback(o, finalCallback);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback);
                } finally {
                    // Closing the body in finally releases the connection on every path, including
                    // the early returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback) {
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // onAfter follows onError here, just as it follows onResponse below, so it runs
                // once per request however the request ends.
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    public void sendSuccessResultCallback(final Object object, final Callback callback) {
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }

    /**
     * 取消 tag 相同的所有请求
     */
    public void cancelTag(Object tag) {
        // tag must not be null, because equals is called on it, and calls whose request has no tag
        // never match. Both the waiting queue and the running set are searched, since a matching
        // call can be in either.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

/*
 * Wraps OkHttpUtils in four request helpers that differ only in HTTP method (POST or GET) and in
 * callback. HttpCallback handles replies read as a Request, and HttpCallbackList handles replies
 * read as a RequestList. Each helper logs the URL with its parameters, tags the call with the
 * given class name and sends the given params and headers. Results reach the caller only through
 * the event object passed to the callback.
 */
package com.belrario.utils;

import android.util.Log;

import com.belrario.entity.Request;
import com.belrario.entity.RequestList;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.HttpCallback;
import com.belrario.okhttp.callback.HttpCallbackList;

import java.util.Map;

public class HttpUtils {
    public static void post(String url, String className, Map<String, String> params, Map<String, String> headers, final Request event) {

        // params must not be null, because its toString is logged before the request is built.
        Log.d("onSite", url + "?" + params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .tag(className)
                .params(params)
                .headers(headers)
                .build()
                .execute(new HttpCallback(params, event));
    }

    /**
     * Works the same as post, but passes a RequestList event to HttpCallbackList for replies that
     * carry a list.
     */
    public static void postJsonArray(String url, String className, Map<String, String> params, Map<String, String> headers, final RequestList event) {

        Log.d("onSite", url + "?" + params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .tag(className)
                .params(params)
                .headers(headers)
                .build()
                .execute(new HttpCallbackList(params, event));
    }

    /**
     * Works the same as post but sends a GET, with the same params, headers and tag.
     */
    public static void get(String url, String className, Map<String, String> params, Map<String, String> headers, final Request event) {

        Log.d("onSite", url + "?" + params.toString());

        OkHttpUtils
                .get()
                .url(url)
                .tag(className)
                .params(params)
                .headers(headers)
                .build()
                .execute(new HttpCallback(params, event));

    }

    /**
     * The GET form of postJsonArray, using the same list callback.
     */
    public static void getJsonArray(String url, String className, Map<String, String> params, Map<String, String> headers, final RequestList event) {

        Log.d("onSite", url + "?" + params.toString());

        OkHttpUtils
                .get()
                .url(url)
                .tag(className)
                .params(params)
                .headers(headers)
                .build()
                .execute(new HttpCallbackList(params, event));
    }
}

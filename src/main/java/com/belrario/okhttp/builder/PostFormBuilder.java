/*
 * Builds a form POST: each param becomes a URL-encoded field in the body, and the request is
 * wrapped in a RequestCall with the builder's headers and tag.
 */
package com.belrario.okhttp.builder;

import com.belrario.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 表单（application/x-www-form-urlencoded）
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, e.g. {a: null} gives a=.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        return new RequestCall(builder, headers, tag);
    }
}

/*
 * Builds a GET request: the stored url is parsed, every param is appended as an encoded query
 * parameter, and the result is wrapped in a RequestCall with the builder's headers and tag.
 */
package com.belrario.okhttp.builder;

import com.belrario.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET：params 拼到 url 的查询串上
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot parse, so a bad url fails here at build
        // time instead of when the request is sent.
        if (httpUrl == null) {
            throw new IllegalArgumentException("url is invalid: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        return new RequestCall(builder, headers, tag);
    }
}

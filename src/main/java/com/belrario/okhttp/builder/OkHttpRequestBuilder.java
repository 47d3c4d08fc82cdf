/*
 * Holds the request fields shared by the GET and form builders. Each setter returns this, cast to
 * the subclass type T, so calls chain, and a subclass's build() turns the fields into a
 * RequestCall.
 */
package com.belrario.okhttp.builder;

import com.belrario.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构建：url / tag / params / headers，build() 得到 RequestCall。
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * Stores the caller's map itself and replaces any headers added earlier; a later addHeader
     * writes into that same map.
     */
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    public abstract RequestCall build();
}

/*
 * Shared fluent base for the GET and POST builders. Each setter stores its argument and returns
 * the builder typed as the subclass. The subclass's build() uses requestBuilder() to apply the
 * headers.
 */
package com.bradalix.sdk.framework.okhttp.builder;

import com.bradalix.sdk.framework.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * Common part of the request builders: url, params and headers (values of any type, sent as text).
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Map<String, Object> params;
    protected Map<String, Object> headers;

    public T url(String url) {
        this.url = url;
        // The unchecked cast holds because every subclass names itself as T.
        return (T) this;
    }

    public T params(Map<String, Object> params) {
        // The map is stored by reference, so the entries it holds when build() runs are the ones
        // sent.
        this.params = params;
        return (T) this;
    }

    public T headers(Map<String, Object> headers) {
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder;
    }
}

/*
 * Builds a POST whose body is a url-encoded form of the params, each value turned to text with
 * String.valueOf; with no params it still posts an empty form.
 */
package com.bradalix.sdk.framework.okhttp.builder;

import com.bradalix.sdk.framework.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

/**
 * POST request; the params are sent as a form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return new RequestCall(requestBuilder().url(url).post(form.build()).build());
    }
}

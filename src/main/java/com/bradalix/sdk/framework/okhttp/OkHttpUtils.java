/*
 * Static front of the HTTP layer: it holds one shared OkHttpClient and hands out a fresh GET or
 * form-POST builder for each request.
 */
package com.bradalix.sdk.framework.okhttp;

import com.bradalix.sdk.framework.okhttp.builder.GetBuilder;
import com.bradalix.sdk.framework.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the SDK's HTTP layer: OkHttpUtils.get()/post().url(..).params(..).build().execute(callback).
 * Callbacks run on the main thread.
 */
public class OkHttpUtils {
    /**
     * Because this field is static, initClient replaces it for every later caller.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}

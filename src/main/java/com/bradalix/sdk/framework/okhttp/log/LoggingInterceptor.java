/*
 * Times each OkHttp call and writes one log line before it and one after it, using the settings
 * chosen through Builder. The built interceptor keeps a reference to its Builder rather than
 * copying the settings, so setter calls made on that Builder after build() still change what is
 * logged.
 */
package com.bradalix.sdk.framework.okhttp.log;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response with android.util.Log when loggable, at the priority given
 * to log(int), under the request and response tags.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With logging off, the request passes straight through and no time is measured.
        if (!builder.loggable) {
            return chain.proceed(request);
        }
        Log.println(builder.priority, builder.requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // If proceed throws, the exception propagates and no response line is written.
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.println(builder.priority, builder.responseTag, response.code() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        /**
         * The value goes as-is to Log.println, so it should be one of Log's priority constants.
         */
        private int priority = Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

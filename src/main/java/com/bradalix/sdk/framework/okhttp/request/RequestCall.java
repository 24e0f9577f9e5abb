/*
 * Runs one okhttp3.Request on the shared client from OkHttpUtils and drives a Callback in a fixed
 * order. First onBefore is posted to the main thread, then parseNetworkResponse runs on OkHttp's
 * thread, and finally onAfter is followed by either onResponse or onError on the main thread.
 * Every path ends in exactly one onAfter, so paired work such as StringCallback's loading dialog
 * stays balanced. The id passed to every callback is always 0.
 */
package com.bradalix.sdk.framework.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A built request. execute() runs it in the background and hands the result to the callback on
 * the main thread; an HTTP status other than 2xx is an error whose message ends in the status.
 */
public class RequestCall {
    /**
     * All callbacks go through this one main-looper Handler and run in post order; onBefore is
     * posted before enqueue, so it runs before any result.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final okhttp3.Request request;

    public RequestCall(okhttp3.Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(id);
            }
        });
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful holds for codes 200 to 299; a 404, for example, becomes an
                    // error whose message ends in "is : 404".
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed , response's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's thread while the body is still open; if parsing
                    // throws, the catch turns the exception into onError.
                    final T result = callback.parseNetworkResponse(response, id);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAfter(id);
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    // Closing in finally releases the connection on every path, so the body must
                    // be fully consumed inside parseNetworkResponse and not later on the main
                    // thread.
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // onAfter comes before the result here too, matching the order on the success
                // path.
                callback.onAfter(id);
                callback.onError(call, e, id);
            }
        });
    }
}

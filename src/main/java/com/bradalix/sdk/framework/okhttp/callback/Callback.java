/*
 * Base of the request callbacks. Subclasses must parse the response and handle success and error,
 * while onBefore, onAfter and inProgress do nothing unless overridden. The id is passed through
 * unchanged.
 */
package com.bradalix.sdk.framework.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request. parseNetworkResponse runs in the background; every other method runs on
 * the main thread, onBefore when the request starts and onAfter just before onResponse/onError.
 */
public abstract class Callback<T> {

    public void onBefore(int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

package com.bradalix.sdk.callback2;

/**
 * onResult reports a numeric code with text; onRetry takes no arguments.
 */
public interface ResultCallback extends BaseCallback{

    String getTitle();

    String getMessage();

    void onResult(int code, String message);

    void onRetry();

}

package com.bradalix.sdk.callback2;

/**
 * Configuration strings are read through getters; completion is signalled through onSuccess.
 */
public interface SuccessCallback extends BaseCallback{

    String getServerUrl();

    String getChannel();

    String getAppId();

    String getAppKey();

    String getSign();

    void onSuccess();

}

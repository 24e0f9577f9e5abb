package com.bradalix.sdk.callback2;

/**
 * The real name and ID number entered are read through getters; onResult reports a failed check
 * with its code and message, onAuthSuccess a passed one.
 */
public interface ResultCallback extends BaseCallback{

    String getRealName();

    String getIdNumber();

    void onResult(int code, String message);

    void onAuthSuccess();

}

package com.bradalix.sdk.callback2;

/**
 * The account, phone and code a password reset is for, and the new password entered twice, are
 * read through getters; completion is signalled through onSuccess.
 */
public interface SuccessCallback extends BaseCallback{

    String getPassword();

    String getPhone();

    String getAccount();

    String getCode();

    String getPasswordAgain();

    void onSuccess();

}

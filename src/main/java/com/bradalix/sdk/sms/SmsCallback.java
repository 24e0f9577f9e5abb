package com.bradalix.sdk.sms;

public interface SmsCallback {
    public void onFailure(String str);

    public void onSuccess();
}

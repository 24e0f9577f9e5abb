package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.PhoneInfo;

/**
 * Phone data arrives through setPhoneInfo and bindPhone; getType returns an int.
 */
public interface PhoneCallback extends BaseCallback {

    void setPhoneInfo(PhoneInfo phoneInfo);

    void onPhoneBound();

    int getType();

    void bindPhone(PhoneInfo phoneInfo);

    String getAccount();

    String getPhone();

    String getCode();

    void onCodeSent();
}

package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.PhoneInfo;

/**
 * The account's bound phone arrives through showBoundPhone, a verified phone and code through
 * onPhoneVerified; getType returns the dialog's mode.
 */
public interface PhoneCallback extends BaseCallback {

    void onPhoneVerified(PhoneInfo phoneInfo);

    void onPhoneBound();

    int getType();

    void showBoundPhone(PhoneInfo phoneInfo);

    String getAccount();

    String getPhone();

    String getCode();

    void onCodeSent();
}

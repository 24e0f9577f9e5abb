package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.PhoneInfo;

/**
 * Phone data arrives through setPhoneInfo and bindPhone; getCountdown returns an int.
 */
public interface PhoneCallback extends BaseCallback {

    void setPhoneInfo(PhoneInfo phoneInfo);

    void onPhoneBound();

    int getCountdown();

    void bindPhone(PhoneInfo phoneInfo);

    String getPhone();

    String getVerifyCode();

    String getMobile();

    void hide();
}

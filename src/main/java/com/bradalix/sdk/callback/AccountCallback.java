/*
 * Declares the SDK's account operations: password and code login, registration, phone binding,
 * real-name checks and password reset. Each reports its result through one of the nested listener
 * types.
 */
package com.bradalix.sdk.callback;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.sms.SmsCallback;

public interface AccountCallback {

    void bindPhone(String phone, String code, LoginListener loginListener);

    void realNameAuth(String realName, String identity, RealNameListener realNameListener);

    void loginByPassword(String account, String password, LoginListener loginListener);

    void loginByCode(String phone, String code, boolean agreed, LoginListener loginListener);

    void registerWithPassword(String password, LoginListener loginListener);

    /**
     * Phone lookups, code sending and phone checks all share PhoneInfoListener, whose error side
     * carries only a message.
     */
    void queryPhoneInfo(String account, PhoneInfoListener phoneInfoListener);

    void sendVerifyCode(String phone, String action, PhoneInfoListener phoneInfoListener);

    /**
     * A password reset ends in a login result, so its success delivers a UserInfo.
     */
    void resetPassword(String account, String password, String phone, String code, LoginListener loginListener);

    void verifyPhone(String phone, String code, PhoneInfoListener phoneInfoListener);

    void logout(SmsCallback smsCallback);

    /**
     * Login and real-name listeners carry a status with the error; the others carry only a message.
     */
    interface LoginListener {
        void onLoginSuccess(UserInfo info);
        void onLoginError(int status, String msg);
    }

    interface RealNameListener {
        void onRealNameSuccess(UserInfo info);
        void onRealNameError(int status, String msg);
    }

    /**
     * No method declared in this interface takes a UserInfoListener or a SuccessListener.
     */
    interface UserInfoListener {
        void onUserInfo(UserInfo info);
        void onUserError(String msg);
    }

    interface PhoneInfoListener {
        void onPhoneInfo(PhoneInfo phoneInfoBean);
        void onPhoneError(String msg);
    }

    interface SuccessListener {
        void onSuccess();
        void onFailed(String msg);
    }
}

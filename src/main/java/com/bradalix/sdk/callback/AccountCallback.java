package com.bradalix.sdk.callback;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.sms.SmsCallback;

/**
 * Account operations. Results go to the listener passed in, with a status code and message on
 * failure.
 */
public interface AccountCallback {

    void login(String username, String password, LoginListener loginListener);

    void register(String username, String password, RegisterListener registerListener);

    void resetPassword(String username, String password, LoginListener loginListener);

    void loginRemembered(String account, String pwd, boolean expired, LoginListener loginListener);

    void tokenLogin(String password, LoginListener loginListener);

    void queryPhoneInfo(String account, PhoneInfoListener phoneInfoListener);

    void bindPhone(String accountName, String phoneNum, PhoneInfoListener phoneInfoListener);

    void registerByPhone(String account, String code, String pwd1, String pwd2, LoginListener loginListener);

    void verifyPhone(String account, String code, PhoneInfoListener phoneInfoListener);

    void refreshSession(SmsCallback smsCallback);

    /**
     * Login and register listeners carry a status with the error; the others carry only a message.
     */
    interface LoginListener {
        void onLoginSuccess(UserInfo info);
        void onLoginError(int status, String msg);
    }

    interface RegisterListener {
        void onRegisterSuccess(UserInfo info);
        void onRegisterError(int status, String msg);
    }

    interface UserInfoListener {
        void onUserInfo(UserInfo info);
        void onUserError(String msg);
    }

    interface PhoneInfoListener {
        void onPhoneInfo(PhoneInfo phoneInfoBean);
        void onPhoneError(String msg);
    }

    /**
     * Completion with no data, or a failure message.
     */
    interface SuccessListener {
        void onSuccess();
        void onFailed(String msg);
    }
}

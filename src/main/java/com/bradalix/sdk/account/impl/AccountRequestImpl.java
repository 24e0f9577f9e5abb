/*
 * Checks account input on the device, then hands it to ServerApi or the SDK user center and turns
 * their callbacks into calls on the AccountCallback listener types. Every local check reports code
 * 1 and returns before any request is sent, so a listener gets local and server failures through
 * the same error method. Where the server returns a UserInfo for real-name auth, password reset or
 * phone binding, it is saved through PreferenceUtil before the listener hears of success. The
 * class keeps no fields, so each call stands alone and instances can be created freely.
 */
package com.bradalix.sdk.account.impl;

import android.text.TextUtils;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.sms.SmsCallback;
import com.bradalix.sdk.util.PreferenceUtil;

public class AccountRequestImpl implements AccountCallback {

    @Override
    public void loginByCode(String phone, String code, boolean isChecked, final LoginListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onLoginError(1, "手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            listener.onLoginError(1, "验证码不能为空！");
            return;
        }
        // An unchecked agreement blocks login even when the phone and code are both filled in.
        if (!isChecked) {
            listener.onLoginError(1, "您未阅读并同意\n《用户注册服务协议》");
            return;
        }
        SDKManager.getInstance().getUserCenter().loginByCode(phone, code, listener);
    }

    @Override
    public void loginByPassword(String accountName, String password, final LoginListener listener) {
        if (TextUtils.isEmpty(accountName)) {
            listener.onLoginError(1, "账号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            listener.onLoginError(1, "密码不能为空！");
            return;
        }
        SDKManager.getInstance().getUserCenter().loginByPassword(accountName, password, listener);
    }

    @Override
    public void verifyPhone(final String phone, final String verifyCode, final PhoneInfoListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneError("手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            listener.onPhoneError("验证码不能为空！");
            return;
        }
        // The response body is ignored; on success the listener gets a PhoneInfo built from the
        // caller's own phone and code, not from server data.
        ServerApi.verifyPhoneCode(phone, verifyCode, new StringCallback() {
            @Override
            public void onError(int id, String error) {
                listener.onPhoneError(error);
            }

            @Override
            public void onResponse(String response) {
                listener.onPhoneInfo(new PhoneInfo(phone, verifyCode));
            }
        });
    }

    @Override
    public void sendVerifyCode(final String phone, String type, final PhoneInfoListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneError("手机号不能为空！");
            return;
        }
        // This counts characters only, so any 11-character string passes, while "1380013800" (10
        // characters) is rejected.
        if (phone.length() != 11) {
            listener.onPhoneError("手机号长度错误！");
            return;
        }
        // The type string goes to the server unchanged; callers choose it, for example per dialog
        // mode.
        ServerApi.sendVerifyCode(phone, type, new JsonCallback<PhoneInfo>() {
            @Override
            public void onResponse(PhoneInfo data) {
                listener.onPhoneInfo(data);
            }

            @Override
            public void onError(int id, String error) {
                listener.onPhoneError(error);
            }
        });
    }

    @Override
    public void realNameAuth(String realName, String identity, final RealNameListener listener) {
        if (TextUtils.isEmpty(realName)) {
            listener.onRealNameError(1, "姓名不能为空！");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            listener.onRealNameError(1, "身份证号码不能为空！");
            return;
        }
        ServerApi.realNameAuth(realName, identity, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // Saving first means anything the listener reads from preferences already holds
                // the new real-name data.
                PreferenceUtil.getInstance().saveUserInfo(data);
                listener.onRealNameSuccess(data);
            }

            @Override
            public void onError(int id, String error) {
                listener.onRealNameError(id, error);
            }

        });
    }

    @Override
    public void registerWithPassword(final String password, final LoginListener listener) {
        if (TextUtils.isEmpty(password)) {
            listener.onLoginError(1, "密码不能为空！");
            return;
        }
        // The minimum is 6 characters: "12345" is rejected and "123456" passes.
        if (password.length() < 6) {
            listener.onLoginError(1, "密码设置规则长度不能低于6位数！");
            return;
        }
        ServerApi.loginGuest(new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                ServerApi.loginWithPassword(data.getAccount(), password, new JsonCallback<UserInfo>() {
                    @Override
                    public void onResponse(UserInfo data) {
                        listener.onLoginSuccess(data);
                    }

                    @Override
                    public void onError(int id, String error) {
                        listener.onLoginError(id, error);
                    }
                });
            }

            @Override
            public void onError(int id, String error) {
                listener.onLoginError(id, error);
            }
        });
    }

    @Override
    public void queryPhoneInfo(String userName, final PhoneInfoListener listener) {
        ServerApi.checkAccount(userName, new JsonCallback<PhoneInfo>() {
            @Override
            public void onResponse(PhoneInfo data) {
                listener.onPhoneInfo(data);
            }

            @Override
            public void onError(int id, String error) {
                listener.onPhoneError(error);
            }
        });
    }

    @Override
    public void resetPassword(String account, String password, String phone, String verifyCode, final LoginListener listener) {
        if (TextUtils.isEmpty(password)) {
            listener.onLoginError(1, "密码不能为空！");
            return;
        }
        if (password.length() < 6) {
            listener.onLoginError(1, "设置密码规则，密码不能低于6位数！");
            return;
        }
        ServerApi.resetPassword(account, password, phone, verifyCode, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                PreferenceUtil.getInstance().saveUserInfo(data);
                // The stored credentials come from this call's arguments, not from the response,
                // so they are the account and new password the caller entered.
                PreferenceUtil.getInstance().saveAccountAndPassword(account, password);
                listener.onLoginSuccess(data);
            }

            @Override
            public void onError(int id, String error) {
                listener.onLoginError(id, error);
            }
        });

    }

    @Override
    public void bindPhone(String phone, String verifyCode, final LoginListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onLoginError(1, "手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            listener.onLoginError(1, "验证码不能为空！");
            return;
        }

        ServerApi.bindPhone(phone, verifyCode, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                PreferenceUtil.getInstance().saveUserInfo(data);
                listener.onLoginSuccess(data);
            }

            @Override
            public void onError(int id, String error) {
                listener.onLoginError(id, error);
            }

        });
    }


    @Override
    public void logout(SmsCallback smsCallback) {
        SDKManager.getInstance().getUserCenter().logoutWithServer(smsCallback);
    }
}

/*
 * Drives phone binding, unbinding and verification. Each method reads its inputs from the view
 * when called, sends them through AccountRequestImpl, and sends the result back to view methods.
 * Every failure, local or server, goes to onError with the message only.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.PhoneCallback;
import com.bradalix.sdk.dialog.PhoneCodeDialog;

public class BindPresenter<T extends PhoneCallback> extends BasePresenter<T> {

    private AccountCallback bindService = new AccountRequestImpl();

    public void confirmBind(){
        // The returned UserInfo has already been saved by the service, so the view is only told
        // that the phone is bound.
        bindService.bindPhone(getView().getPhone(), getView().getCode(), new AccountCallback.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                getView().onPhoneBound();
            }
            @Override
            public void onLoginError(int errorCode, String msg) {
                getView().onError(msg);
            }
        });
    }

    public void requestBindPhone(){
        // Looks up the phone linked to the view's account and hands it to the view for display.
        bindService.queryPhoneInfo(getView().getAccount(), new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().showBoundPhone(phoneInfo);
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }

    public void sendCode(){
        // the view's mode decides which kind of code is requested
        String action = "binding";
        // Example: TYPE_UNBIND_PHONE sends "untying", TYPE_CHANGE_PASSWORD sends "resetPassword",
        // and any other type keeps "binding".
        if (getView().getType() == PhoneCodeDialog.TYPE_UNBIND_PHONE) action = "untying";
        else if (getView().getType() == PhoneCodeDialog.TYPE_CHANGE_PASSWORD) action = "resetPassword";
        bindService.sendVerifyCode(getView().getPhone(), action, new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().onCodeSent();
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }

    public void verifyPhone(){
        // On success the PhoneInfo echoes the phone and code read here, since the service builds
        // it from its inputs.
        bindService.verifyPhone(getView().getPhone(), getView().getCode(), new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().onPhoneVerified(phoneInfo);
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }
}

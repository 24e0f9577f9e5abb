package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.PhoneCallback;

public class BindPresenter<T extends PhoneCallback> extends BasePresenter<T> {

    private AccountCallback bindService = new AccountRequestImpl();

    public void requestBindCode(){
        bindService.login(getView().getVerifyCode(), getView().getMobile(), new AccountCallback.LoginListener() {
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
        bindService.queryPhoneInfo(getView().getPhone(), new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().bindPhone(phoneInfo);
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }

    public void requestBindAction(){
        // the view's mode decides which kind of code is requested
        String s = "binding";
        if (getView().getCountdown() == 2) s = "untying";
        else if (getView().getCountdown() == 4) s = "resetPassword";
        bindService.bindPhone(getView().getVerifyCode(), s, new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().hide();
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }

    public void submitBind(){
        bindService.verifyPhone(getView().getVerifyCode(), getView().getMobile(), new AccountCallback.PhoneInfoListener() {
            @Override
            public void onPhoneInfo(PhoneInfo phoneInfo) {
                getView().setPhoneInfo(phoneInfo);
            }
            @Override
            public void onPhoneError(String error) {
                getView().onError(error);
            }
        });
    }
}

package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.UpdateCallback;

public class LoginPresenter<T extends UpdateCallback> extends BasePresenter<T>{

    private AccountCallback loginService = new AccountRequestImpl();

    public void requestLogin(){
        loginService.bindPhone(getView().getAccountName(), Constants.ACTION, new AccountCallback.PhoneInfoListener() {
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

    public void loginByPhone(){
        loginService.resetPassword(getView().getSession(), getView().getCode(), new AccountCallback.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                getView().dismissPanel();
            }
            @Override
            public void onLoginError(int errorCode, String msg) {
                getView().onError(msg);
            }
        });
    }

    public void loginByAccount(){
        loginService.loginRemembered(getView().getAccountName(), getView().getAccountType(), true, new AccountCallback.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                getView().dismissPanel();
            }
            @Override
            public void onLoginError(int errorCode, String msg) {
                getView().onError(msg);
            }
        });
    }

    public void loginByToken(){
        loginService.tokenLogin(getView().getPassword2(), new AccountCallback.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                getView().onUserInfo(userInfo);
            }
            @Override
            public void onLoginError(int errorCode, String msg) {
                getView().onError(msg);
            }
        });
    }

}

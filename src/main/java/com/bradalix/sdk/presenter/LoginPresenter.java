/*
 * Runs the login screen's phone-code login, account-password login and quick registration through
 * AccountRequestImpl. Inputs are read from the view when each method is called. Both login paths
 * dismiss the panel on success, while registration hands the new UserInfo to the view instead.
 * Every error shows only the message.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.UpdateCallback;

public class LoginPresenter<T extends UpdateCallback> extends BasePresenter<T>{

    private AccountCallback loginService = new AccountRequestImpl();

    public void sendCode(){
        // The code type is always Constants.ACTION here, while BindPresenter picks its type from
        // the dialog mode.
        loginService.sendVerifyCode(getView().getPhone(), Constants.ACTION, new AccountCallback.PhoneInfoListener() {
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

    public void loginByAccount(){
        loginService.loginByPassword(getView().getAccount(), getView().getPassword(), new AccountCallback.LoginListener() {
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

    public void loginByPhone(){
        // isChecked is fixed at true, so the agreement check in loginByCode never fails on this
        // path.
        loginService.loginByCode(getView().getPhone(), getView().getCode(), true, new AccountCallback.LoginListener() {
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

    public void register(){
        // The password must be at least 6 characters before the guest-then-password login chain
        // starts.
        loginService.registerWithPassword(getView().getRegisterPassword(), new AccountCallback.LoginListener() {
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

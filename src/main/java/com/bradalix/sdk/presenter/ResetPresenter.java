/*
 * Submits a password reset with the view's account, password, phone and code, then reports success
 * or the error text to the view.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.SuccessCallback;

public class ResetPresenter<T extends SuccessCallback> extends BasePresenter<T> {

    private AccountCallback resetService = new AccountRequestImpl();

    public void submitReset(){
        // Only the password is checked locally; on success the service has already saved the user
        // info and credentials.
        resetService.resetPassword(getView().getAccount(), getView().getPassword(),
                getView().getPhone(), getView().getCode(), new AccountCallback.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                getView().onSuccess();
            }

            @Override
            public void onLoginError(int errorCode, String msg) {
                getView().onError(msg);
            }
        });
    }

}

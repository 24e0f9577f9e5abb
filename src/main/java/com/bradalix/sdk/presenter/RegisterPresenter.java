/*
 * Handles logout and real-name submission for the view through AccountRequestImpl. Logout ends in
 * onDismiss or onError, and real-name results go to onAuthSuccess or onResult.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.account.impl.AccountRequestImpl;
import com.bradalix.sdk.callback2.ResultCallback;
import com.bradalix.sdk.sms.SmsCallback;
import com.bradalix.sdk.util.PreferenceUtil;

public class RegisterPresenter<T extends ResultCallback> extends BasePresenter<T> {

    private AccountCallback registerService = new AccountRequestImpl();

    public void logout(){
        registerService.logout(new SmsCallback() {
            @Override
            public void onFailure(String error) {
                getView().onError(error);
            }
            @Override
            public void onSuccess() {
                getView().onDismiss();
            }
        });
    }

    public void submitRealName(){
        // Name and ID number are read from the view; an empty one is reported locally with code 1.
        registerService.realNameAuth(getView().getRealName(), getView().getIdNumber(), new AccountCallback.RealNameListener() {
            @Override
            public void onRealNameSuccess(UserInfo userInfo) {
                PreferenceUtil.getInstance().saveUserInfo(userInfo);
                getView().onAuthSuccess();
            }
            @Override
            public void onRealNameError(int errorCode, String message) {
                // Passing the code on lets the view tell local checks (code 1) apart from server
                // codes.
                getView().onResult(errorCode,message);
            }
        });
    }
}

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
        registerService.refreshSession(new SmsCallback() {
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
        registerService.register(getView().getRealName(), getView().getIdNumber(), new AccountCallback.RegisterListener() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                PreferenceUtil.getInstance().saveUserInfo(userInfo);
                getView().onAuthSuccess();
            }
            @Override
            public void onRegisterError(int errorCode, String message) {
                getView().onResult(errorCode,message);
            }
        });
    }
}

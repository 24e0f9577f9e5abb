/*
 * Starts a countdown through CountdownCallbackImpl and dismisses the view when it reports success;
 * a failure makes no view call.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.callback.CountdownCallback;
import com.bradalix.sdk.account.impl.CountdownCallbackImpl;
import com.bradalix.sdk.callback2.BaseCallback;
import com.bradalix.sdk.sms.SmsCallback;

public class ProtocolPresenter<T extends BaseCallback> extends BasePresenter<T> {

    private CountdownCallback protocolService = new CountdownCallbackImpl();

    public void dismissAfterCountdown(){
        protocolService.startCountdown(new SmsCallback() {
            @Override
            public void onFailure(String error) {

            }
            @Override
            public void onSuccess() {
                getView().onDismiss();
            }
        });

    }
}

/*
 * Reports success to the given callback once, when a four-second countdown ends; the one-second
 * ticks do nothing.
 */
package com.bradalix.sdk.account.impl;

import android.os.CountDownTimer;

import com.bradalix.sdk.callback.CountdownCallback;
import com.bradalix.sdk.sms.SmsCallback;

public class CountdownCallbackImpl implements CountdownCallback {
    @Override
    public void startCountdown(SmsCallback smsCallback) {
        CountDownTimer countDownTimer=new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                smsCallback.onSuccess();
            }
        };
        countDownTimer.start();
    }
}

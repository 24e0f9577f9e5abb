package com.bradalix.sdk.callback;

import android.widget.TextView;

import com.bradalix.sdk.sms.SmsCallback;

/**
 * Actions started from SDK views, selected by an integer status; outcomes go back through
 * SmsCallback.
 */
public interface ActionCallback {

    void handleAction(int status, boolean isOpenGameCenter, SmsCallback smsCallback);

    void showTips(TextView titleText, TextView textView, String text, String tips);

    void clearData(SmsCallback smsCallback);
}

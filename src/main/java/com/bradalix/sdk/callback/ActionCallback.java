package com.bradalix.sdk.callback;

import android.widget.TextView;

import com.bradalix.sdk.sms.SmsCallback;

/**
 * Actions started from SDK alerts, selected by the alert type; outcomes go back through
 * SmsCallback.
 */
public interface ActionCallback {

    void handleAction(int type, boolean isLogoutMode, SmsCallback smsCallback);

    void showTips(TextView titleView, TextView contentView, String title, String content);

    void logout(SmsCallback smsCallback);
}

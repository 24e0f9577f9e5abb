package com.bradalix.sdk.account.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradalix.permission.AndPermission;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.callback.ActionCallback;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.sms.SmsCallback;

public class ActionCallbackImpl implements ActionCallback {
    @Override
    public void handleAction(int status, boolean isOpenGameCenter, SmsCallback smsCallback) {
        if (status == 0) {
            clearData(smsCallback);
        } else if (status == 1) {
            SDKManager.getInstance().getUserCenter().exitSuccess(smsCallback);
        } else if (status == 2) {
            Activity activity = SDKManager.getInstance().getActivity();
            if (activity != null && !activity.isFinishing())
                AndPermission.with(activity).runtime().setting().start();
            // onSuccess is reported even when no activity was available and settings did not open.
            smsCallback.onSuccess();
        } else if (status == 3) {
            AuthenticationDialog.showAuthentication(isOpenGameCenter);
            smsCallback.onSuccess();
        }
    }

    @Override
    public void showTips(TextView titleText, TextView textView, String text, String tips) {
        if (titleText != null) {
            if (!TextUtils.isEmpty(text)) {
                titleText.setText(text);
            } else {
                titleText.setText("温情提示");
            }

        }

        if (textView != null && !TextUtils.isEmpty(tips)) {
            textView.setText(tips);
        }
    }

    @Override
    public void clearData(SmsCallback smsCallback) {
        SDKManager.getInstance().getUserCenter().logoutWithServer(smsCallback);
    }
}

/*
 * Carries out what an SDK alert asks for once the user answers it, and fills in an alert's title
 * and text. handleAction picks the work by alert type and reports back through the SmsCallback it
 * is given. Exiting the account goes through logout, which hands that callback on to the user
 * center's server logout.
 */
package com.bradalix.sdk.account.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradalix.permission.AndPermission;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.callback.ActionCallback;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.sms.SmsCallback;

public class ActionCallbackImpl implements ActionCallback {
    @Override
    public void handleAction(int type, boolean isLogoutMode, SmsCallback smsCallback) {
        // Any type not matched below returns without calling the callback at all.
        if (type == AlertDialog2.TYPE_EXIT_ACCOUNT) {
            logout(smsCallback);
        } else if (type == AlertDialog2.TYPE_EXIT_GAME) {
            SDKManager.getInstance().getUserCenter().exitSuccess(smsCallback);
        } else if (type == AlertDialog2.TYPE_PERMISSION) {
            Activity activity = SDKManager.getInstance().getActivity();
            // The settings screen opens only when there is a live activity, but success is
            // reported either way.
            if (activity != null && !activity.isFinishing())
                AndPermission.with(activity).runtime().setting().start();
            smsCallback.onSuccess();
        } else if (type == AlertDialog2.TYPE_TRIAL) {
            AuthenticationDialog.showAuthentication(isLogoutMode);
            smsCallback.onSuccess();
        }
    }

    @Override
    public void showTips(TextView titleView, TextView contentView, String title, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                // A null or empty title falls back to this fixed default, while an empty content
                // leaves the content view's text as it was.
                titleView.setText("温情提示");
            }

        }

        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    @Override
    public void logout(SmsCallback smsCallback) {
        SDKManager.getInstance().getUserCenter().logoutWithServer(smsCallback);
    }
}

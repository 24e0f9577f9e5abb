/*
 * Loads the subscription background and QR images into two views and copies the subscription name
 * to the clipboard. loadImages clears both flags and hands a new SubscriptionLoader to the server
 * request. That loader and its image targets later write subscriptionInfo and the flags back onto
 * this object. copyName fails until such a load has stored subscriptionInfo.
 */
package com.bradalix.sdk.account.impl;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.widget.ImageView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.SubscriptionInfo;
import com.bradalix.sdk.callback.ImageCallback;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.sms.SmsCallback;

public class ImageCallbackImpl implements ImageCallback {

    /**
     * Cleared by each load and set by the image targets; success is reported only once both are
     * true.
     */
    boolean backgroundLoaded = false;
    boolean qrLoaded = false;
    /**
     * Set by SubscriptionLoader when the server info arrives and read by copyName.
     */
    SubscriptionInfo subscriptionInfo;

    @Override
    public void loadImages(ImageView backgroundView, ImageView qrView, SmsCallback smsCallback) {
        backgroundLoaded = false;
        qrLoaded = false;
        ServerApi.fetchWeChatSubscription(new SubscriptionLoader(this,backgroundView, smsCallback,qrView));
    }

    @Override
    public void copyName(SmsCallback smsCallback) {
        if (subscriptionInfo == null) {
            smsCallback.onFailure("复制出错");
            return;
        }
        Activity activity = SDKManager.getInstance().getActivity();
        // The clipboard service is taken from the current activity, so without a live one the copy
        // is reported as failed.
        if (activity == null || activity.isFinishing()) {
            smsCallback.onFailure("复制出错");
            return;
        }
        ClipboardManager manager = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(subscriptionInfo.getName());
        smsCallback.onSuccess();
    }


}

/*
 * Image loading into two views and name copying, each reporting through SmsCallback.
 */
package com.bradalix.sdk.callback;

import android.widget.ImageView;

import com.bradalix.sdk.sms.SmsCallback;

public interface ImageCallback {
    void loadImages(ImageView backgroundView, ImageView qrView, SmsCallback smsCallback);

    void copyName(SmsCallback smsCallback);
}

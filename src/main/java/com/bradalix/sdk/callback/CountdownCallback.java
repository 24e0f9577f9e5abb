/*
 * Starts a countdown that reports to the callback when it ends.
 */
package com.bradalix.sdk.callback;

import com.bradalix.sdk.sms.SmsCallback;

public interface CountdownCallback {
    void startCountdown(SmsCallback smsCallback);
}

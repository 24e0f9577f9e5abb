/*
 * Defines the callback an SMS operation uses to report its outcome: success, or failure with a
 * message.
 */
package com.bradalix.sdk.sms;

public interface SmsCallback {
    public void onFailure(String msg);

    public void onSuccess();
}

/*
 * Counts down in one-second ticks, writing the remaining whole seconds into a TextView and putting
 * back a fixed label when the count ends. getFinished tells callers whether a countdown is in
 * progress.
 */
package com.bradalix.sdk.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer {

    /**
     * Starts as true, so a timer that was never started counts as finished. It becomes false only
     * on the first tick.
     */
    private boolean finished = true;
    private TextView textView;

    public boolean getFinished() {
        return this.finished;
    }

    public SmsCodeTimer(long millisInFuture, TextView textView) {
        super(millisInFuture, 1000);
        this.textView = textView;
    }

    public SmsCodeTimer(TextView textView) {
        super(60000, 1000);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        this.finished = true;
        this.textView.setText("获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 59400 ms left shows "59 S", because integer division drops the fraction.
        this.textView.setText((millisUntilFinished / 1000) + " S");
        this.finished = false;
    }
}

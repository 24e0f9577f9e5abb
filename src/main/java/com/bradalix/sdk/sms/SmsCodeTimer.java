package com.bradalix.sdk.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer {

    private boolean finished = true;
    private TextView textView;

    public boolean getFinished() {
        return this.finished;
    }

    public SmsCodeTimer(long j, TextView textView2) {
        super(j, 1000);
        this.textView = textView2;
    }

    public SmsCodeTimer(TextView textView2) {
        super(60000, 1000);
        this.textView = textView2;
    }

    @Override
    public void onFinish() {
        this.finished = true;
        this.textView.setText("获取");
    }

    @Override
    public void onTick(long j) {
        this.textView.setText((j / 1000) + " S");
        this.finished = false;
    }
}

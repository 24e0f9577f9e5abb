package com.garvefen.sdk.update;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bradalix.sdk.android.widgets.LoadingIndicatorView;

/**
 * One shared instance, built with the first activity passed in and reused for later calls, even
 * from other activities.
 */
public class LoadingDialog extends BaseDialog {

    private static LoadingDialog instance = null;

    public static void showLoading(Activity context) {
        // A null or finishing activity makes both calls return without doing anything, even if the
        // dialog is showing.
        if(context == null || context.isFinishing()){
            return;
        }
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        // Shown only when not already showing, so repeated calls leave a single dialog on screen.
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public static void dismissLoading(Activity context) {
        if(context == null || context.isFinishing()){
            return;
        }
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }


    private LoadingDialog(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId("ltsdk_dialog_loading");
    }

    @Override
    public void initViews(View view) {
        LoadingIndicatorView indicatorView = view.findViewById(getResId("ylhd_loading_indicator"));
        indicatorView.setIndicatorColor(Color.parseColor("#333333"));
        indicatorView.setIndicator("BallClipRotatePulseIndicator");
    }
}

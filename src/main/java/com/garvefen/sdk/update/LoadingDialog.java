package com.garvefen.sdk.update;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bradalix.sdk.android.widgets.LoadingIndicatorView;

/**
 * One shared instance, built with the activity passed in and reused for its later calls; another
 * activity gets a new one, and a dismissed one is let go.
 */
public class LoadingDialog extends BaseDialog {

    private static LoadingDialog instance = null;

    public static void showLoading(Activity context) {
        // A null or finishing activity makes this call return without doing anything.
        if(context == null || context.isFinishing()){
            return;
        }
        if (instance == null || instance.activity != context) {
            instance = new LoadingDialog(context);
        }
        // Shown only when not already showing, so repeated calls leave a single dialog on screen.
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public static void dismissLoading(Activity context) {
        // A finishing activity's dialog is still dismissed; a destroyed one's window is gone.
        if(context == null || context.isDestroyed()){
            return;
        }
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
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

/*
 * Shows and hides one shared loading spinner, sized to its content and centered over the SDK's
 * current activity. The static methods reuse that one instance and rebuild it when the current
 * activity has changed. They do nothing when there is no activity or it is finishing. initViews
 * only styles the indicator found in the layout.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.android.widgets.LoadingIndicatorView;
import com.bradalix.sdk.presenter.BasePresenter;

/**
 * Des 加载对话框
 */

public class LoadingDialog extends BaseDialog {

    /**
     * Shared dialog bound to the activity it was built with; showLoading compares that activity
     * with the current one before reusing it.
     */
    private static LoadingDialog instance;

    private LoadingDialog(Activity activity){
        super(activity);
    }

    public static void dismissLoading(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        // Dismisses only while showing, so repeated or early calls have no effect.
        if(instance != null && instance.isShowing()){
            instance.dismiss();
        }
    }

    public static void showLoading(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance == null || instance.getActivity() != activity){
            instance = new LoadingDialog(activity);
        }
        if(!instance.isShowing()){
            instance.show();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the dialog has no input or server work of its own.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_loading");
    }

    @Override
    public void initViews(View rootView) {
        LoadingIndicatorView indicatorView = (LoadingIndicatorView)rootView.findViewById(getViewId("ylhd_loading_indicator"));
        indicatorView.setIndicatorColor(Color.parseColor("#333333"));
        indicatorView.setIndicator("BallClipRotatePulseIndicator");
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

/*
 * Shows a short floating banner with the user name above the game screen's centre after login. One
 * static instance is reused while the SDK activity stays the same. Showing adds the view to the
 * WindowManager and asks ProtocolPresenter for a countdown. onDismiss removes the view and clears
 * the instance, so the next call builds a fresh window.
 */
package com.bradalix.sdk.ui.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.callback2.BaseCallback;
import com.bradalix.sdk.presenter.ProtocolPresenter;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.MResource;

public class LoginTipsWindow extends BaseFloatWindow implements BaseCallback {

    private static final String TAG = "LoginTipsWindow";
    private static LoginTipsWindow instance;

    /**
     * Guards against adding the view twice; dismissWindow does nothing unless this is true.
     */
    private boolean showing = false;
    private ProtocolPresenter<BaseCallback> presenter = new ProtocolPresenter<>();
    private WindowManager tipsWindowManager;
    private WindowManager.LayoutParams layoutParams;
    private View tipsView;

    protected LoginTipsWindow(Activity activity) {
        super(activity);
        presenter.attachView(this);
        initWindow(activity);
    }

    private void dismissWindow() {
        if (showing) {
            tipsWindowManager.removeViewImmediate(tipsView);
            // tipsWindowManager is nulled as well, so this object must not be shown again;
            // dropping the static instance makes the next call build a new one.
            instance = null;
            tipsWindowManager = null;
            showing = false;
        }
    }

    private boolean isShowing() {
        return showing;
    }

    private void initWindow(Context context) {
        tipsWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touch-modal, so touches outside the banner still reach the game
        // behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Moves the banner up by a third of BaseFloatWindow's screenHeight; for a screenHeight of
        // 1920, y is -640.
        layoutParams.y = -screenHeight / 3;
        layoutParams.format = PixelFormat.TRANSLUCENT;
    }

    public static void showLoginTips(String username) {
        try {
            Activity activity = SDKManager.getInstance().getActivity();
            // A new window is built when the SDK activity has changed, because the old one holds
            // the previous activity's WindowManager.
            if (null == instance || instance.activity != activity) {
                instance = new LoginTipsWindow(activity);
            }
            if (!instance.isShowing() && !activity.isFinishing()) {
                instance.showTips(activity, username);
            }
        } catch (Exception e) {
            LOG.e(TAG, "showLoginTips:" + e.getMessage());
        }
    }

    public void showTips(final Activity activity, String username) {
        if (!showing) {
            inflateTips(activity, username);
            showing = true;
            presenter.dismissAfterCountdown();
        }
    }

    @Override
    public void onDismiss() {
        dismissWindow();
    }

    private void inflateTips(final Activity activity, String username) {
        tipsView = View.inflate(activity, MResource.getLayoutId(activity, "ltsdk_dialog_login_tips"), null);
        tipsWindowManager.addView(tipsView, layoutParams);
        TextView tipsUsername = tipsView.findViewById(MResource.getId(activity, "ylhd_login_tips_user"));
        tipsUsername.setText(username);
    }

    @Override
    public void onError(String errMsg) {

    }

}

/*
 * Singleton alert dialog, tied to the SDK's current activity, that shows one of six kinds of tip;
 * a with* method sets it up before show(). Each with* method picks the one- or two-button row with
 * switchButtons and records the tip type and whether closing should log out. It then labels the
 * buttons and passes the title and content to the PasswordPresenter. onClick makes cancel and
 * single-button taps either log out or just dismiss, depending on isLogoutMode, and always sends
 * confirm to the presenter's handleAction. The views exist as soon as getInstance builds the
 * dialog, because BaseDialog's constructor calls initViews.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.callback2.DialogViewCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.PasswordPresenter;

public class AlertDialog2 extends BaseDialog implements DialogViewCallback {

    /**
     * Shared across calls; getInstance replaces it when the current activity differs from the one
     * it was built for.
     */
    private static AlertDialog2 instance;
    private TextView titleView;
    private TextView contentView, cancelButton, confirmButton, singleButton;
    private View singleButtonLayout, doubleButtonLayout;
    /**
     * 0 exit account
     * 1 exit game
     * 2 permission
     * 3 trial
     * 4 防沉迷
     * 5 logout
     */
    public static final int TYPE_EXIT_ACCOUNT = 0;
    public static final int TYPE_EXIT_GAME = 1;
    public static final int TYPE_PERMISSION = 2;
    public static final int TYPE_TRIAL = 3;
    public static final int TYPE_ANTI_ADDICTION = 4;
    public static final int TYPE_LOGOUT = 5;
    /**
     * Set by every with* method to one of the TYPE_ constants and reported through getType.
     */
    private int type;
    /**
     * When true, the cancel and single buttons log out instead of only closing the dialog.
     */
    private boolean isLogoutMode;

    private AlertDialog2(Activity activity) {
        super(activity);
    }

    /**
     * When the current activity is null or finishing, this returns the existing instance
     * unchanged, which can be null or built for an older activity, so callers must null-check the
     * result.
     */
    public static AlertDialog2 getInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return instance;
        if (instance == null || instance.getActivity() != activity) instance = new AlertDialog2(activity);
        return instance;
    }

    public static void dismissInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        // Does nothing when the dialog is hidden or when there is no usable activity.
        if (instance != null && instance.isShowing()) instance.dismiss();
    }

    @Override
    public boolean isLogoutMode() {
        return isLogoutMode;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_alert");
    }

    protected PasswordPresenter<DialogViewCallback> newPresenter() {
        return new PasswordPresenter<>();
    }

    /**
     * Always clears logout mode, so cancel only closes the dialog; withLogoutTrialTip uses the
     * same texts but can make cancel log out.
     */
    public AlertDialog2 withTrialTip() {
        switchButtons(2);
        isLogoutMode = false;
        type = TYPE_TRIAL;
        cancelButton.setText("知道了");
        confirmButton.setText("去认证");
        ((PasswordPresenter) presenter).showTips("试玩模式说明", "根据国家规定，未实名的用户只能试玩1小时，期间不能付费");
        return this;
    }

    public AlertDialog2 withExitGameTip() {
        switchButtons(2);
        type = TYPE_EXIT_GAME;
        isLogoutMode = false;
        cancelButton.setText("取消");
        confirmButton.setText("确定退出");
        ((PasswordPresenter) presenter).showTips("退出游戏", "您确定要退出当前游戏吗？");
        return this;
    }

    public AlertDialog2 withExitAccountTip() {
        switchButtons(2);
        type = TYPE_EXIT_ACCOUNT;
        isLogoutMode = false;
        cancelButton.setText("取消");
        confirmButton.setText("确定退出");
        ((PasswordPresenter) presenter).showTips("退出账号", "您确定要退出当前账号吗？");
        return this;
    }

    @Override
    public void initViews(View rootView) {
        // View ids are resolved by name at runtime through getViewId.
        titleView = (TextView) rootView.findViewById(getViewId("ylhd_alert_title"));
        contentView = (TextView) rootView.findViewById(getViewId("ylhd_alert_content"));

        cancelButton = (TextView) rootView.findViewById(getViewId("ylhd_alert_cancel"));
        confirmButton = (TextView) rootView.findViewById(getViewId("ylhd_alert_confirm"));
        // All three buttons report to this dialog's onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        singleButton = (TextView) rootView.findViewById(getViewId("ylhd_alert_single"));
        singleButton.setOnClickListener(this);

        doubleButtonLayout = rootView.findViewById(getViewId("ylhd_alert_double_btn_layout"));
        singleButtonLayout = rootView.findViewById(getViewId("ylhd_alert_single_btn_layout"));
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * One of the two single-button tips; logout mode is forced on, so tapping the button always
     * calls the presenter's logout.
     */
    public AlertDialog2 withLogoutTip(String content) {
        switchButtons(1);
        isLogoutMode = true;
        type = TYPE_LOGOUT;
        singleButton.setText("退出登录");
        ((PasswordPresenter) presenter).showTips("下线提示", content);
        return this;
    }

    public AlertDialog2 withPermissionTip(String content) {
        switchButtons(2);
        type = TYPE_PERMISSION;
        isLogoutMode = false;
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        ((PasswordPresenter) presenter).showTips("权限提示", content);
        return this;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Cancel and single buttons follow the same rule; for example withAntiAddictionTip(false,
        // msg) makes the single button dismiss, while withAntiAddictionTip(true, msg) makes it log
        // out.
        if (v.getId() == cancelButton.getId()) {
            if (isLogoutMode)
                ((PasswordPresenter) presenter).logout();
            else
                dismissInstance();
        } else if (v.getId() == confirmButton.getId()) {
            ((PasswordPresenter) presenter).handleAction();
        } else if (v.getId() == singleButton.getId()) {
            if (isLogoutMode)
                ((PasswordPresenter) presenter).logout();
            else
                dismissInstance();
        }
    }

    /**
     * Any count other than 1 selects the two-button row; single-button tips left-align the content
     * text and two-button tips center it.
     */
    private void switchButtons(int buttonCount) {
        if (buttonCount == 1) {
            singleButtonLayout.setVisibility(View.VISIBLE);
            doubleButtonLayout.setVisibility(View.GONE);
            contentView.setGravity(Gravity.START);
        } else {
            doubleButtonLayout.setVisibility(View.VISIBLE);
            singleButtonLayout.setVisibility(View.GONE);
            contentView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Shows the trial explanation with a logout-labelled cancel button; whether tapping it really
     * logs out depends on logoutFirst, because it sets isLogoutMode.
     */
    public AlertDialog2 withLogoutTrialTip(boolean logoutFirst) {
        switchButtons(2);
        isLogoutMode = logoutFirst;
        type = TYPE_TRIAL;
        cancelButton.setText("退出登录");
        confirmButton.setText("去认证");
        ((PasswordPresenter) presenter).showTips("试玩模式说明", "根据国家规定，未实名的用户只能试玩1小时，期间不能付费");
        return this;
    }

    public AlertDialog2 withAntiAddictionTip(boolean logoutFirst, String content) {
        switchButtons(1);
        isLogoutMode = logoutFirst;
        type = TYPE_ANTI_ADDICTION;
        // The label follows logoutFirst so the button text matches what onClick will do.
        if (logoutFirst)
            singleButton.setText("退出登录");
        else
            singleButton.setText("确定");
        ((PasswordPresenter) presenter).showTips("防沉迷提示", content);
        return this;
    }
}

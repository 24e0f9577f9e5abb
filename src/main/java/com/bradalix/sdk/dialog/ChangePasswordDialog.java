/*
 * Password-reset dialog. showChangePassword stores the account, phone and code passed in and shows
 * the singleton. When submitReset runs, the ResetPresenter pulls these and the two typed passwords
 * through the SuccessCallback getters. A confirm tap first checks that the two entries match, and
 * onSuccess closes the dialog and shows a toast.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.callback2.SuccessCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.ResetPresenter;
import com.bradalix.sdk.util.ToastUtil;

public class ChangePasswordDialog extends BaseDialog implements SuccessCallback {
    private static ChangePasswordDialog instance;
    private EditText passwordInput, passwordAgainInput;
    private View closeButton, confirmButton;
    private String account;
    private String phone;
    private String code;

    /**
     * Unlike the other dialogs the constructor is public, but only an instance created through
     * showChangePassword is the one dismissInstance closes.
     */
    public ChangePasswordDialog(Activity activity) {
        super(activity);
    }

    public static void dismissInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (instance != null && instance.isShowing())
            instance.onDismiss();
    }

    public static void showChangePassword(String account, String phone, String code) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (instance == null || instance.getActivity() != activity)
            instance = new ChangePasswordDialog(activity);
        // Called even when the dialog is already showing, which refreshes the stored account,
        // phone and code.
        instance.setDataAndShow(account, phone, code);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_change_password");
    }

    protected ResetPresenter<SuccessCallback> newPresenter() {
        return new ResetPresenter<>();
    }

    @Override
    public void initViews(View rootView) {
        closeButton = rootView.findViewById(getViewId("change_password_close"));
        closeButton.setOnClickListener(this);

        passwordInput = (EditText) rootView.findViewById(getViewId("change_password_password_et"));
        passwordAgainInput = (EditText) rootView.findViewById(getViewId("change_password_password_again_et"));

        confirmButton = rootView.findViewById(getViewId("change_password_btn"));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPassword() {
        // Trimmed, so "abc " and "abc" count as the same password.
        return passwordInput.getText().toString().trim();
    }

    @Override
    public String getPasswordAgain() {
        return passwordAgainInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeButton.getId()) {
            dismissInstance();
        } else if (v.getId() == confirmButton.getId()) {
            // On a mismatch onError shows the message as a toast and nothing is submitted.
            if (!getPasswordAgain().equals(getPassword())) {
                onError("输入的密码不一致~");
                return;
            }
            ((ResetPresenter) presenter).submitReset();
        }
    }

    @Override
    public void onSuccess() {
        // The toast uses the activity, so it still appears after the dialog closes.
        dismissInstance();
        ToastUtil.show(activity, "修改密码成功~");
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * The data is stored before show() so the presenter's getters see the values from this call.
     */
    public void setDataAndShow(String account, String phone, String code) {
        this.account = account;
        this.phone = phone;
        this.code = code;
        show();
    }
}

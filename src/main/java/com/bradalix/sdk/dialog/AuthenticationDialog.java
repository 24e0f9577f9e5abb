/*
 * Real-name verification dialog kept as a singleton per current activity. showAuthentication
 * builds or reuses it, clears both fields, shows it and sets the global
 * Constants.isShowAuthentication flag, which onDismiss clears again. On submit the
 * RegisterPresenter reads the trimmed name and ID number through getRealName and getIdNumber, and
 * reports back through onResult or onAuthSuccess. A cancel tap either closes the dialog or asks
 * the presenter to log out. The notice view opens an explanatory web page taken from the cached
 * init info.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.callback2.ResultCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.RegisterPresenter;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;

import java.util.Map;

public class AuthenticationDialog extends BaseDialog implements ResultCallback {
    private static AuthenticationDialog instance;
    private EditText nameInput, identityInput;
    private TextView cancelButton, confirmButton;
    /**
     * Chosen on each show; decides whether cancel logs out or only closes.
     */
    private boolean isLogoutMode;
    private View noticeView;

    private AuthenticationDialog(Activity activity) {
        super(activity);
    }

    /**
     * Goes through onDismiss rather than dismiss so the global showing flag is reset as well.
     */
    public static void dismissInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (instance != null && instance.isShowing()) instance.onDismiss();
    }

    /**
     * Both fields are cleared each time because the same instance is reused across shows.
     */
    private void setupAndShow(boolean isLogoutMode) {
        this.isLogoutMode = isLogoutMode;
        nameInput.setText("");
        identityInput.setText("");
        if (isLogoutMode)
            cancelButton.setText("退出登录");
        else
            cancelButton.setText("暂不认证");
        show();
        // Set only after show() so the flag is raised once the dialog is actually displayed.
        Constants.isShowAuthentication = true;
    }

    public static void showAuthentication(boolean isLogoutMode) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (instance == null || instance.getActivity() != activity) instance = new AuthenticationDialog(activity);
        // While the dialog is visible the call is ignored, so a second request with a different
        // isLogoutMode does not change the cancel button.
        if (!instance.isShowing())
            instance.setupAndShow(isLogoutMode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_authentication");
    }

    protected RegisterPresenter<ResultCallback> newPresenter() {
        return new RegisterPresenter<>();
    }

    @Override
    public void initViews(View rootView) {
        noticeView = rootView.findViewById(getViewId("authentication_notice"));
        noticeView.setOnClickListener(this);

        nameInput = (EditText) rootView.findViewById(getViewId("authentication_input_name"));
        identityInput = (EditText) rootView.findViewById(getViewId("authentication_input_identity"));
        cancelButton = (TextView) rootView.findViewById(getViewId("authentication_cancel"));
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) rootView.findViewById(getViewId("authentication_confirm"));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onResult(int code, String message) {
        // 50085：用户年龄受限，转为防沉迷提示
        if (code == 50085) {
            // getInstance can return null when the current activity is missing or finishing; in
            // that case this dialog just closes. The alert is put in logout mode, so its single
            // button logs out.
            AlertDialog2 alert = AlertDialog2.getInstance();
            if (alert != null) alert.withAntiAddictionTip(true, message).show();
            // Closing through onDismiss also clears isShowAuthentication.
            onDismiss();
        } else
            ToastUtil.show(activity, message);
    }

    @Override
    public void onAuthSuccess() {
        ToastUtil.show(activity, "实名认证成功！");
        onDismiss();
    }

    @Override
    public String getRealName() {
        return nameInput.getText().toString().trim();
    }

    @Override
    public String getIdNumber() {
        return identityInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == cancelButton.getId()) {
            if (isLogoutMode)
                ((RegisterPresenter) presenter).logout();
            else
                onDismiss();
        } else if (v.getId() == confirmButton.getId()) {
            ((RegisterPresenter) presenter).submitRealName();
        } else if (v.getId() == noticeView.getId()) {
            // Page urls come from the SDKInitInfo cached in preferences; nothing opens when the
            // info, the activity or the "authentication" entry is missing.
            SDKInitInfo initInfo = PreferenceUtil.getInstance().getSDKInitInfo();
            Activity activity = SDKManager.getInstance().getActivity();
            if (initInfo == null || activity == null || activity.isFinishing())
                return;
            Map<String, String> pageMap = initInfo.getH5_page();
            if (pageMap == null || pageMap.get("authentication") == null)
                return;
            String url = pageMap.get("authentication");
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "用户实名认证");
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDismiss() {
        Constants.isShowAuthentication = false;
        dismiss();
    }
}

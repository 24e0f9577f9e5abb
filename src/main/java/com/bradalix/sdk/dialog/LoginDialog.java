/*
 * Runs the login panel, which has three tabs: phone number with SMS code, saved account with
 * password, and registration that asks only for a password. One static instance is reused per
 * activity. showLogin rebuilds it for a new activity and carries over the time of the last code
 * request, so a 60-second resend countdown survives the rebuild. onClick routes taps to the
 * LoginPresenter, and results come back through the UpdateCallback methods: onCodeSent starts the
 * countdown and onUserInfo finishes a registration. Text watchers recolor each action button as
 * its fields fill.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.AccountPwdInfo;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.sms.SmsCodeTimer;
import com.bradalix.sdk.sms.TextWatcherAdapter;
import com.bradalix.sdk.callback2.UpdateCallback;
import com.bradalix.sdk.ui.login.AccountListPopup;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.LoginPresenter;
import com.bradalix.sdk.util.PreferenceUtil;

import java.util.List;
import java.util.Map;

/**
 * Des 登录面板
 */
public class LoginDialog extends BaseDialog implements UpdateCallback {

    /**
     * Tab ids; the same values are saved as the preferred login type and read back into switchTab
     * when the panel opens.
     */
    private static final int TAB_PHONE = 1;
    private static final int TAB_ACCOUNT = 2;
    private static final int TAB_REGISTER = 3;

    private static LoginDialog instance;
    /**
     * Wall-clock time of the last successful code request, or 0 when there is none; refreshAndShow
     * uses it to restore the countdown.
     */
    private long lastCodeTime = 0L;

    /**
     * Countdown on the get-code button, created anew in every refreshAndShow; it stays null until
     * the panel is first shown, and taps on the button are ignored until then.
     */
    private SmsCodeTimer codeTimer;

    /*Tab*/
    private View phoneTab, accountTab, registerTab;
    private TextView phoneTabText, accountTabText, registerTabText;
    private View phoneTabLine, accountTabLine, registerTabLine;

    /*登录布局*/
    private View phoneLayout, accountLayout, registerLayout;
    private EditText phoneEdit, phoneCodeEdit, accountEdit, accountPasswordEdit, registerPasswordEdit;
    private TextView getCodeButton, phoneLoginButton, accountLoginButton, registerButton;
    private ImageView accountPullButton;

    private View closeButton;
    private View questionButton;

    private LoginDialog(Activity activity){
        super(activity);
    }


    protected LoginPresenter<UpdateCallback> newPresenter(){
        return new LoginPresenter<>();
    }

    private void cancelTimer(){
        if(codeTimer != null){
            codeTimer.cancel();
        }
    }

    /**
     * Records the send time before starting the timer, so a rebuilt panel can resume the remaining
     * wait.
     */
    @Override
    public void onCodeSent() {
        lastCodeTime = System.currentTimeMillis();
        if(codeTimer != null){
            codeTimer.start();
        }
    }

    public static void showLogin(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance == null || instance.getActivity() != activity){
            // Read before the old instance is replaced; otherwise the pending countdown from the
            // previous activity's panel would be lost.
            long lastCodeTime = instance == null ? 0L : instance.lastCodeTime;
            instance = new LoginDialog(activity);
            instance.lastCodeTime = lastCodeTime;
        }
        if(!instance.isShowing()){
            instance.refreshAndShow();
        }
    }

    /**
     * Refills the fields, rebuilds the countdown, selects the remembered tab and shows the panel.
     */
    private void refreshAndShow(){
        update();
        // Example: a code sent 20 s ago gives lastCodeDuration 20000, so the new timer runs for
        // the remaining 40000 ms instead of a full minute.
        long lastCodeDuration = System.currentTimeMillis() - this.lastCodeTime;
        if(lastCodeDuration < 60 * 1000L){
            /*页面销毁又重现，需要继续之前的倒计时*/
            cancelTimer();
            codeTimer = new SmsCodeTimer(60 * 1000L - lastCodeDuration, getCodeButton);
            codeTimer.start();
        } else {
            // The old timer is cancelled before it is replaced, so two timers never drive the same
            // button.
            cancelTimer();
            codeTimer = new SmsCodeTimer(getCodeButton);
        }
        // A stored value other than 1 to 3 matches no tab in switchTab and leaves all three
        // layouts hidden.
        switchTab(PreferenceUtil.getInstance().getLoginType());
        if(instance != null && !instance.isShowing()){
            instance.show();
        }
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_login");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void dismissPanel() {
        // Clearing lastCodeTime means the next opening starts with a ready button. onDismiss keeps
        // the time instead, so a panel reopened within the minute resumes the countdown.
        lastCodeTime = 0L;
        cancelTimer();
        onDismiss();
    }

    @Override
    public void initViews(View rootView) {
        phoneTab = rootView.findViewById(getViewId("login_phone_tab_layout"));
        phoneTabText = rootView.findViewById(getViewId("login_phone_tab_tv"));
        phoneTabLine = rootView.findViewById(getViewId("login_phone_tab_line"));
        phoneTab.setOnClickListener(this);

        accountTab = rootView.findViewById(getViewId("login_account_tab_layout"));
        accountTabText = rootView.findViewById(getViewId("login_account_tab_tv"));
        accountTabLine = rootView.findViewById(getViewId("login_account_tab_line"));
        accountTab.setOnClickListener(this);

        registerTab = rootView.findViewById(getViewId("login_register_tab_layout"));
        registerTabText = rootView.findViewById(getViewId("login_register_tab_tv"));
        registerTabLine = rootView.findViewById(getViewId("login_register_tab_line"));
        registerTab.setOnClickListener(this);

        /*登录布局*/
        phoneLayout = rootView.findViewById(getViewId("login_phone_layout"));
        phoneEdit = rootView.findViewById(getViewId("login_phone_et"));
        View phoneClearButton = rootView.findViewById(getViewId("login_phone_et_clean"));
        phoneCodeEdit = rootView.findViewById(getViewId("login_phone_code_et"));
        View phoneCodeClearView = rootView.findViewById(getViewId("login_phone_code_et_clean"));
        getCodeButton = rootView.findViewById(getViewId("login_phone_get_code"));
        getCodeButton.setOnClickListener(this);
        // The phone text affects both the get-code button, which needs the number, and the phone
        // login button, which needs the number and the code, so both are refreshed.
        phoneEdit.addTextChangedListener(new TextWatcherAdapter(phoneEdit, phoneClearButton){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState(0);
                updateButtonState(1);
            }
        });
        phoneCodeEdit.addTextChangedListener(new TextWatcherAdapter(phoneCodeEdit, phoneCodeClearView){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState(1);
            }
        });

        accountLayout = rootView.findViewById(getViewId("login_account_layout"));
        accountEdit = rootView.findViewById(getViewId("login_account_et"));
        View accountClearButton = rootView.findViewById(getViewId("login_account_et_clean"));
        accountPullButton = rootView.findViewById(getViewId("login_account_pull"));
        accountPullButton.setOnClickListener(this);
        accountPasswordEdit = rootView.findViewById(getViewId("login_account_password_et"));
        View accountPasswordClearView = rootView.findViewById(getViewId("login_account_password_et_clean"));
        accountEdit.addTextChangedListener(new TextWatcherAdapter(accountEdit, accountClearButton){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState(2);
            }
        });
        accountPasswordEdit.addTextChangedListener(new TextWatcherAdapter(accountPasswordEdit, accountPasswordClearView){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState(2);
            }
        });

        registerLayout = rootView.findViewById(getViewId("login_register_layout"));
        registerPasswordEdit = rootView.findViewById(getViewId("login_register_password_et"));
        View registerPasswordClearView = rootView.findViewById(getViewId("login_register_password_et_clean"));
        registerPasswordEdit.addTextChangedListener(new TextWatcherAdapter(registerPasswordEdit, registerPasswordClearView){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState(3);
            }
        });

        questionButton = rootView.findViewById(getViewId("login_question"));
        questionButton.setOnClickListener(this);
        closeButton = rootView.findViewById(getViewId("login_close"));
        closeButton.setOnClickListener(this);

        phoneLoginButton = rootView.findViewById(getViewId("login_phone_btn"));
        phoneLoginButton.setOnClickListener(this);
        accountLoginButton = rootView.findViewById(getViewId("login_account_btn"));
        accountLoginButton.setOnClickListener(this);
        registerButton = rootView.findViewById(getViewId("login_register_btn"));
        registerButton.setOnClickListener(this);
    }

    /**
     * Hides every layout, underline and highlight first, then turns on only the chosen tab, so at
     * most one tab ever appears selected.
     */
    private void switchTab(int tab){
        int blackColor = ContextCompat.getColor(activity, getColorId("lt_text_black"));
        int blueColor = ContextCompat.getColor(activity, getColorId("lt_text_blue"));
        phoneLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.GONE);
        phoneTabLine.setVisibility(View.INVISIBLE);
        accountTabLine.setVisibility(View.INVISIBLE);
        registerTabLine.setVisibility(View.INVISIBLE);
        phoneTabText.setTextColor(blackColor);
        accountTabText.setTextColor(blackColor);
        registerTabText.setTextColor(blackColor);
        if(tab == TAB_PHONE){
            phoneTabLine.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneTabText.setTextColor(blueColor);
        } else if(tab == TAB_ACCOUNT){
            accountTabLine.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            accountTabText.setTextColor(blueColor);
        } else if(tab == TAB_REGISTER){
            registerTabLine.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.VISIBLE);
            registerTabText.setTextColor(blueColor);
        }
    }


    /**
     * Index 0 is the get-code button, 1 the phone login button, 2 the account login button and 3
     * the register button. Each turns gray while a required field is empty; only the text color
     * changes, and onClick still handles the tap.
     */
    private void updateButtonState(int index){
        int disabledColor = ContextCompat.getColor(activity, getColorId("lt_text_gray"));
        int enabledColor = ContextCompat.getColor(activity, getColorId("lt_text_black"));

        switch (index){
            case 0:{
                // Fewer than 11 characters keeps the button gray: a 10-digit entry stays gray,
                // while an 11-digit one turns black.
                if(TextUtils.isEmpty(getPhone()) ||  getPhone().length() < 11){
                    if(codeTimer != null && !codeTimer.getFinished()){
                        /*点击了获取验证码，但在倒计时阶段*/
                        getCodeButton.setTextColor(disabledColor);
                    } else {
                        getCodeButton.setTextColor(disabledColor);
                    }
                } else{
                    getCodeButton.setTextColor(enabledColor);
                }
                break;
            }
            case 1:{
                boolean disable = TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getCode());
                if(disable){
                    phoneLoginButton.setTextColor(disabledColor);
                } else {
                    phoneLoginButton.setTextColor(enabledColor);
                }
                break;
            }
            case 2:{
                boolean disable = TextUtils.isEmpty(getAccount()) || TextUtils.isEmpty(getPassword());
                if(disable){
                    accountLoginButton.setTextColor(disabledColor);
                } else {
                    accountLoginButton.setTextColor(enabledColor);
                }
                break;
            }
            case 3:{
                boolean disable = TextUtils.isEmpty(getRegisterPassword());
                if(disable){
                    registerButton.setTextColor(disabledColor);
                } else {
                    registerButton.setTextColor(enabledColor);
                }
                break;
            }
        }

    }



    @Override
    public void onClick(View v) {
        if(v.getId() == closeButton.getId()){
            onDismiss();
        } else if(v.getId() == phoneTab.getId()){
            switchTab(TAB_PHONE);
        } else if(v.getId() == accountTab.getId()){
            switchTab(TAB_ACCOUNT);
        } else if(v.getId() == registerTab.getId()){
            switchTab(TAB_REGISTER);
        } else if(v.getId() == getCodeButton.getId()){
            // A request is sent only when the countdown exists and has finished, so taps during
            // the wait are ignored; the number's length is not checked here.
            if(this.codeTimer != null && this.codeTimer.getFinished()) {
                ((LoginPresenter)presenter).sendCode();
            }
        } else if(v.getId() == phoneLoginButton.getId()){
            ((LoginPresenter)presenter).loginByPhone();
            // The chosen tab is saved so the next opening of the panel selects it again.
            PreferenceUtil.getInstance().saveLoginType(TAB_PHONE);
        } else if(v.getId() == accountLoginButton.getId()){
            PreferenceUtil.getInstance().saveLoginType(TAB_ACCOUNT);
            ((LoginPresenter)presenter).loginByAccount();
        } else if(v.getId() == registerButton.getId()){
            ((LoginPresenter)presenter).register();
        } else if(v.getId() == questionButton.getId()){
            // The agreement page address comes from the cached init info. The tap does nothing
            // when that info, the activity or the agreement entry is missing.
            SDKInitInfo sdkInitInfo = PreferenceUtil.getInstance().getSDKInitInfo();
            Activity activity = SDKManager.getInstance().getActivity();
            if(sdkInitInfo == null || activity == null || activity.isFinishing()){
                return;
            }
            Map<String, String> h5 = sdkInitInfo.getH5_page();
            if(h5 == null || h5.get("agreement") == null){
                return;
            }
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "用户注册服务协议");
            intent.putExtra("url", h5.get("agreement"));
            activity.startActivity(intent);
        } else if(v.getId() == accountPullButton.getId()){
            // Hides the keyboard before the account list popup opens over the fields.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                if(getWindow() != null){
                    View rootView = getWindow().peekDecorView();
                    if(rootView != null){
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
            }
            // Captured for the anonymous Runnable, where this would refer to the Runnable itself.
            final UpdateCallback callback = this;
            // Handler() binds to the looper of the calling UI thread. The saved list is read and
            // the popup shown 300 ms after the keyboard hide request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<AccountPwdInfo> infos = PreferenceUtil.getInstance().getAccountPwdInfoList();
                    AccountListPopup.getInstance().showAccountList(activity, accountEdit, accountPasswordEdit, accountPullButton, infos, callback);
                }
            }, 300);

        }
    }

    /**
     * Handles a successful registration: it closes the panel, passes the new credentials to
     * ServerApi.registerAccount, saves them locally, then opens the success dialog with the user
     * info.
     */
    @Override
    public void onUserInfo(UserInfo userInfo) {
        onDismiss();
        String account = userInfo.getAccount();
        String password = userInfo.getPassword();
        ServerApi.registerAccount(activity, account, password);
        PreferenceUtil.getInstance().saveAccountAndPassword(account, password);
        RegisterSuccessDialog.showRegisterSuccess(userInfo);
    }


    /**
     * Closing keeps lastCodeTime, unlike dismissPanel.
     */
    @Override
    public void onDismiss() {
        cancelTimer();
        dismiss();
    }

    /**
     * Clears every field, then fills the account fields from the first saved entry and the phone
     * field from the saved phone. setText fires the text watchers, so the button colors follow the
     * refilled text.
     */
    @Override
    public void update() {
        accountEdit.setText("");
        accountPasswordEdit.setText("");
        accountPullButton.setVisibility(View.GONE);
        phoneEdit.setText("");
        phoneCodeEdit.setText("");
        registerPasswordEdit.setText("");
        List<AccountPwdInfo> infos = PreferenceUtil.getInstance().getAccountPwdInfoList();
        if(infos != null && infos.size() > 0){
            accountEdit.setText(infos.get(0).getAccount());
            accountPasswordEdit.setText(infos.get(0).getPassword());
            // The pull-down list is offered only when there is more than one saved account to
            // choose from.
            if(infos.size() > 1){
                accountPullButton.setVisibility(View.VISIBLE);
            }
        }
        String phone = PreferenceUtil.getInstance().getPhone();
        if(!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone);
        }
    }

    /**
     * The getters trim their text, so surrounding spaces neither count as input for the button
     * colors nor reach the presenter.
     */
    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return phoneCodeEdit.getText().toString().trim();
    }


    @Override
    public String getAccount() {
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return accountPasswordEdit.getText().toString().trim();
    }

    @Override
    public String getRegisterPassword() {
        return registerPasswordEdit.getText().toString().trim();
    }
}

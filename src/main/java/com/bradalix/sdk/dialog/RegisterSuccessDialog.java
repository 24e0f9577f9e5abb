/*
 * Dialog shown after a new account is registered, showing its account name and password. One
 * static instance is created on first use with the then-current activity and reused afterwards.
 * showRegisterSuccess ignores calls while the dialog is showing. Either button reports the login
 * to the user center and closes the dialog, and the phone binding button then opens the code
 * dialog for that account.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.presenter.BasePresenter;

public class RegisterSuccessDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Created once and never replaced, so it keeps the activity it was first built with.
     */
    private static RegisterSuccessDialog instance;
    private TextView accountText,passwordText;
    private View enterButton,bindPhoneButton;
    private UserInfo userInfo;

    public RegisterSuccessDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_register_success");
    }

    @Override
    public void initViews(View view) {
        accountText=(TextView) view.findViewById(getViewId("register_success_account"));
        passwordText=(TextView) view.findViewById(getViewId("register_success_password"));
        enterButton=view.findViewById(getViewId("register_success_enter"));
        bindPhoneButton=view.findViewById(getViewId("register_success_binding_phone"));

        enterButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==enterButton.getId()){
            onConfirm();
        }else if (id==bindPhoneButton.getId()){
            // Login is reported and this dialog closed before the binding dialog opens; the code
            // argument starts empty.
            onConfirm();
            PhoneCodeDialog.showPhoneCode(userInfo.getAccount(),"",PhoneCodeDialog.TYPE_BIND_PHONE);
        }
    }

    private void onConfirm() {
        // 确认
        SDKManager.getInstance().getUserCenter().onLoginSuccess(userInfo, "");
        dismissInstance();
    }

    public static void dismissInstance(){
        Activity activity = SDKManager.getInstance().getActivity();
        // Dismissal is skipped when the current activity is missing or finishing, even if the
        // dialog is showing.
        if (activity == null || activity.isFinishing()) return;
        if (instance != null && instance.isShowing()){
            instance.dismiss();
        }
    }

    private void showInfo(UserInfo userInfo){
        // Stored before show, so any button press has a user to report.
        this.userInfo=userInfo;
        String account = "账号： " + userInfo.getAccount();
        accountText.setText(account);
        String password = "密码： " + userInfo.getPassword();
        passwordText.setText(password);
        show();
    }

    public static void showRegisterSuccess(UserInfo userInfo){
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (instance==null){
            instance=new RegisterSuccessDialog(activity);
        }
        if (!instance.isShowing()){
            instance.showInfo(userInfo);
        }
    }


}

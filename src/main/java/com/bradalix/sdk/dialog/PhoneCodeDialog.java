/*
 * Runs the SMS-code step for four flows: binding a phone, unbinding it, binding a phone before a
 * password change, and verifying the bound phone for a password change. showPhoneCode reuses one
 * static instance per activity and reconfigures it through setupDialog, which picks the layout for
 * the flow and restores any running resend countdown. Confirm taps go to the BindPresenter. Its
 * results return through the PhoneCallback methods, which close this dialog and chain on to the
 * next step.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.PhoneInfo;
import com.bradalix.sdk.sms.SmsCodeTimer;
import com.bradalix.sdk.callback2.PhoneCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.BindPresenter;
import com.bradalix.sdk.util.ToastUtil;

public class PhoneCodeDialog extends BaseDialog implements PhoneCallback {

    /**
     * The four type values also key the send times, so each flow keeps its own resend wait.
     */
    public static final int TYPE_BIND_PHONE = 1;//绑定手机
    public static final int TYPE_UNBIND_PHONE = 2;//解除绑定
    public static final int TYPE_SET_NEW_PHONE = 3;//先绑定手机，再修改密码
    public static final int TYPE_CHANGE_PASSWORD = 4;//修改密码

    private static PhoneCodeDialog instance;

    private String defaultPhone;//旧的手机号
    private String account;//账号
    private int type;//类型
    /**
     * Last send time per type, in milliseconds; showPhoneCode carries it across instance rebuilds.
     */
    private SparseArray<Long> lastSendTimes = new SparseArray<>();

    private TextView titleText;
    private TextView hintText;
    private View closeButton;

    private View phoneLayout;
    private TextView phoneText;

    private View inputPhoneLayout;
    private EditText phoneEdit;
    private EditText codeEdit;

    private TextView getCodeButton;
    private TextView confirmButton;

    private SmsCodeTimer codeTimer;

    public PhoneCodeDialog(Activity activity) {
        super(activity);
    }

    private void cancelTimer(){
        if(codeTimer != null){
            codeTimer.cancel();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    protected BindPresenter<PhoneCallback> newPresenter(){
        return new BindPresenter<>();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_phone_code");
    }

    @Override
    public void initViews(View rootView) {
        titleText = rootView.findViewById(getViewId("phone_code_title"));
        closeButton = rootView.findViewById(getViewId("phone_code_close"));
        closeButton.setOnClickListener(this);
        phoneLayout = rootView.findViewById(getViewId("phone_code_phone_layout"));
        phoneText = rootView.findViewById(getViewId("phone_code_phone_tv"));
        inputPhoneLayout = rootView.findViewById(getViewId("phone_code_input_phone_layout"));
        phoneEdit = rootView.findViewById(getViewId("phone_code_phone_et"));
        codeEdit = rootView.findViewById(getViewId("phone_code_code_et"));
        getCodeButton = rootView.findViewById(getViewId("phone_code_get_code"));
        getCodeButton.setOnClickListener(this);
        hintText = rootView.findViewById(getViewId("phone_code_text"));
        confirmButton = rootView.findViewById(getViewId("phone_code_btn"));
        confirmButton.setOnClickListener(this);
    }


    public static void dismissPhoneCode(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance != null && instance.isShowing()){
            instance.onDismiss();
        }
    }

    public static void showPhoneCode(String account, String defaultPhone, int type){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance == null || instance.getActivity() != activity){
            // Taken from the old instance before replacing it, so countdowns survive an activity
            // change.
            SparseArray<Long> lastSendTimes = instance == null ? new SparseArray<Long>() : instance.lastSendTimes;
            instance = new PhoneCodeDialog(activity);
            instance.lastSendTimes = lastSendTimes;
        }
        // Runs whether or not the dialog is already showing, so a new request reconfigures an open
        // dialog in place.
        instance.setupDialog(account, defaultPhone, type);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == closeButton.getId()){
            dismissPhoneCode();
        } else if(v.getId() == getCodeButton.getId()){
            // A code is sent only when the countdown exists and has finished; taps during the wait
            // are ignored.
            if(this.codeTimer != null && this.codeTimer.getFinished()) {
                ((BindPresenter<PhoneCallback>)presenter).sendCode();
            }
        } else if(v.getId() == confirmButton.getId()){
            // Bind flows submit the typed number, while verify flows check the number already
            // bound. A type outside 1 to 4 does nothing.
            if(this.type == TYPE_BIND_PHONE || this.type == TYPE_SET_NEW_PHONE){
                ((BindPresenter<PhoneCallback>)presenter).confirmBind();
            } else if(this.type == TYPE_UNBIND_PHONE || this.type == TYPE_CHANGE_PASSWORD){
                ((BindPresenter<PhoneCallback>)presenter).verifyPhone();
            }
        }
    }


    @Override
    public void onCodeSent() {
        lastSendTimes.put(type, System.currentTimeMillis());
        if(codeTimer != null){
            codeTimer.start();
        }
    }

    /**
     * Stores the flow arguments first, because the getters and the presenter read them, then
     * clears both inputs.
     */
    public void setupDialog(String account, String defaultPhone, int type){
        this.account = account;
        this.defaultPhone = defaultPhone;
        this.type = type;
        phoneEdit.setText("");
        codeEdit.setText("");
        if(type == TYPE_BIND_PHONE || type == TYPE_SET_NEW_PHONE){
            phoneLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            inputPhoneLayout.setVisibility(View.VISIBLE);
            titleText.setText("绑定手机");
            confirmButton.setText("确定绑定");
        } else if(type == TYPE_UNBIND_PHONE || type == TYPE_CHANGE_PASSWORD){
            // Verify flows show the number passed in and ask the presenter for the bound phone; if
            // it arrives, showBoundPhone replaces this text.
            this.phoneText.setText(defaultPhone);
            phoneLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.INVISIBLE);
            inputPhoneLayout.setVisibility(View.GONE);
            if(type == TYPE_UNBIND_PHONE){
                titleText.setText("解绑手机");
            } else {
                titleText.setText("修改密码");
            }
            confirmButton.setText("验证手机");
            ((BindPresenter<PhoneCallback>)presenter).requestBindPhone();
        }
        // The old timer is cancelled before a new one is built, so only one timer drives the
        // button.
        cancelTimer();
        getCodeButton.setText("获取验证码");
        if(lastSendTimes.get(type) != null){
            long duration = System.currentTimeMillis() - lastSendTimes.get(type);
            // Example: a code for this type sent 45 s ago gives duration 45000 and a 15000 ms
            // timer. After a full minute, a fresh idle timer is created instead.
            if(duration < 60 * 1000L){
                codeTimer = new SmsCodeTimer(60 * 1000L - duration, getCodeButton);
                codeTimer.start();
            } else {
                codeTimer = new SmsCodeTimer(getCodeButton);
            }
        } else {
            codeTimer = new SmsCodeTimer(getCodeButton);
        }
        show();
    }


    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void onPhoneVerified(PhoneInfo phoneInfo) {
        dismissPhoneCode();
        // Unbinding turns into a bind flow with the verified number as its default, reusing this
        // instance. The getAccount argument is evaluated before setupDialog replaces the account.
        if(this.type == TYPE_UNBIND_PHONE){
            //解绑的手机号
            PhoneCodeDialog.showPhoneCode(getAccount(), phoneInfo.getPhone(), TYPE_BIND_PHONE);
        } else if(type == TYPE_CHANGE_PASSWORD){
            //修改密码
            ChangePasswordDialog.showChangePassword(getAccount(), phoneInfo.getPhone(), phoneInfo.getCode());
        }
    }


    @Override
    public void showBoundPhone(PhoneInfo phoneInfo) {
        this.phoneText.setText(phoneInfo.getPhone());
    }

    /**
     * In verify flows the input is hidden and empty, so defaultPhone is returned; in bind flows
     * typed text wins.
     */
    @Override
    public String getPhone() {
        String phone = this.phoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            return this.defaultPhone;
        } else {
            return phone;
        }
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public void onPhoneBound() {
        dismissPhoneCode();
        if(type == TYPE_BIND_PHONE){
            ToastUtil.show(activity, "绑定手机成功~");
        } else if(type == TYPE_SET_NEW_PHONE){
            // getPhone is read before setupDialog clears the input, so the number just bound
            // becomes the default of the password flow.
            showPhoneCode(getAccount(), getPhone(), TYPE_CHANGE_PASSWORD);
        }
    }
}

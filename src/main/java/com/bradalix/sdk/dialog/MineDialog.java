/*
 * Shows the account panel for the logged-in user, built from the saved UserInfo: a bind or
 * change-phone button, a password button and logout. One static instance is reused per activity.
 * Each action button starts the next step and then closes this panel. For the phone and password
 * buttons, that next step is a PhoneCodeDialog in the mode that fits whether a phone is bound.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.util.PreferenceUtil;

public class MineDialog extends BaseDialog {

    private static MineDialog instance;

    private View closeButton;
    private TextView bindButton;
    private View bindDot;
    private TextView updatePwdButton;
    private TextView logoutButton;

    private UserInfo userInfo;

    public MineDialog(Activity activity) {
        super(activity);
    }

    public static void showMine(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance == null || instance.getActivity() != activity){
            instance = new MineDialog(activity);
        }
        if(!instance.isShowing()){
            instance.refreshAndShow();
        }
    }

    public static void dismissMine(){
        Activity activity = SDKManager.getInstance().getActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(instance != null && instance.isShowing()){
            instance.onDismiss();
        }
    }

    private void refreshAndShow(){
        // The panel is shown only when saved user info exists; otherwise showMine has no visible
        // effect.
        userInfo = PreferenceUtil.getInstance().getUserInfo();
        if(userInfo != null){
            // A value of 0 means no phone is bound, which shows the dot and the bind style. Any
            // other value switches the button to the change-phone style and hides the dot.
            if(userInfo.getBinded_phone() == 0){
                bindDot.setVisibility(View.VISIBLE);
                bindButton.setText("立即绑定");
                bindButton.setBackgroundResource(getDrawableId("ltsdk_account_btn_selector"));
                bindButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                bindDot.setVisibility(View.GONE);
                bindButton.setBackgroundResource(getDrawableId("ltsdk_update_phone_button_bg"));
                bindButton.setTextColor(Color.parseColor("#ffae00"));
                bindButton.setText("更换手机");
            }
            show();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_mine");
    }

    @Override
    public void initViews(View rootView) {
        closeButton = rootView.findViewById(getViewId("mine_close"));
        closeButton.setOnClickListener(this);
        bindButton = rootView.findViewById(getViewId("mine_binding"));
        bindButton.setOnClickListener(this);
        bindDot = rootView.findViewById(getViewId("mine_binding_dot"));
        updatePwdButton = rootView.findViewById(getViewId("mine_update_pwd"));
        updatePwdButton.setOnClickListener(this);
        logoutButton = rootView.findViewById(getViewId("mine_logout"));
        logoutButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == closeButton.getId()){
            dismissMine();
        } else if(v.getId() == bindButton.getId()){
            // Re-read at click time, so the chosen mode follows the latest saved binding state.
            userInfo = PreferenceUtil.getInstance().getUserInfo();
            // Not bound: binding starts with an empty default number. Bound: the bound number is
            // passed in so it can be verified before unbinding.
            if(userInfo.getBinded_phone() == 0){
                PhoneCodeDialog.showPhoneCode(userInfo.getAccount(), "", PhoneCodeDialog.TYPE_BIND_PHONE);
            } else {
                PhoneCodeDialog.showPhoneCode(userInfo.getAccount(), userInfo.getBind_phone(), PhoneCodeDialog.TYPE_UNBIND_PHONE);
            }
            dismissMine();
        } else if(v.getId() == updatePwdButton.getId()){
            userInfo = PreferenceUtil.getInstance().getUserInfo();
            // Without a bound phone, changing the password first binds a new number; with one,
            // that number is verified before the password change.
            if(userInfo.getBinded_phone() == 0){
                PhoneCodeDialog.showPhoneCode(userInfo.getAccount(), "", PhoneCodeDialog.TYPE_SET_NEW_PHONE);
            } else {
                PhoneCodeDialog.showPhoneCode(userInfo.getAccount(), userInfo.getBind_phone(), PhoneCodeDialog.TYPE_CHANGE_PASSWORD);
            }
            dismissMine();
        } else if(v.getId() == logoutButton.getId()){
            // Logout is delegated to SDKManager, then the panel closes.
            SDKManager.getInstance().logout();
            dismissMine();
        }
    }
}

/*
 * Drives the SDK's account lifecycle: it picks a login route (stored token, device id, or the
 * login dialog), calls ServerApi, and sends every outcome to onLoginSuccess or onLoginFailed,
 * which notify the game through the SDKParameter callback. A successful login saves the UserInfo,
 * applies switches from the saved SDKInitInfo and starts a 60-second heartbeat on the shared
 * Handler. Logout and exit stop that heartbeat and dismiss the floating modules. Several public
 * entry points hand off to DataReporter first and run the SDK's own flow only from its error
 * callback.
 */
package com.bradalix.sdk.flow;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.bradalix.permission.AndPermission;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.SDKParameter;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.sms.SmsCallback;
import com.bradalix.sdk.callback.AccountCallback;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.sdk.dialog.MineDialog;
import com.bradalix.sdk.dialog.PhoneCodeDialog;
import com.bradalix.sdk.dialog.RegisterSuccessDialog;
import com.bradalix.sdk.dialog.ReportRequiteDialog;
import com.bradalix.sdk.dialog.SelectPayDialog;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.DataReporter;
import com.bradalix.sdk.util.PreferenceUtil;

import java.util.Calendar;
import java.util.List;

public class LoginManager {

    /**
     * Read once at construction, so a later replaced SDKParameter is not picked up; every game
     * callback below is skipped while it or its callback is null.
     */
    private final SDKParameter sdkParam;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the manager, and heartbeatTask runs on that thread.
     */
    private final Handler handler;
    private Runnable heartbeatTask;
    // 许可权申请标记，申请1次，拒绝下次直接登录
    private boolean permissionRequested = false;

    public LoginManager() {
        sdkParam = SDKManager.getInstance().getSdkParameter();
        handler = new Handler();
        // Reports a heartbeat and reposts itself every 60 seconds. The loop ends by itself once
        // sdkParam's activity is null or finishing; otherwise it runs until removeCallbacks in
        // logout, exitSuccess or onLoginSuccess.
        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                if (null != sdkParam) {
                    Activity activity = sdkParam.getActivity();
                    if (null != activity && !activity.isFinishing()) {
                        ServerApi.reportHeartbeat(activity);
                        handler.postDelayed(this, 60 * 1000); //60秒，轮询周期
                    }
                }
            }
        };
    }

    /*
     * 清除悬浮按钮模块
     */
    private void clearModules() {
        FloatMenuWindow.dismissMenu();
        MineDialog.dismissMine();
        AuthenticationDialog.dismissInstance();
        PhoneCodeDialog.dismissPhoneCode();
        RegisterSuccessDialog.dismissInstance();
        SelectPayDialog.dismissInstance();
        WebActivityDialog.dismissInstance();
    }

    public void requestLogout() {
        // The SDK's own exit-account confirmation is shown only from DataReporter's error path.
        DataReporter.logout(new DataReporter.ErrorCallback() {
            @Override
            public void onError() {
                AlertDialog2.getInstance().withExitAccountTip().show();
            }
        });
    }

    public void quickLogout() {
        // Same hand-off as requestLogout, but the fallback skips the confirmation and logs out
        // against the server at once, with no SmsCallback.
        DataReporter.logout(new DataReporter.ErrorCallback() {
            @Override
            public void onError() {
                logoutWithServer(null);
            }
        });
    }

    /**
     * 请求许可权并登录
     */
    public void requestPermissionsAndLogin() {
        final Activity activity = SDKManager.getInstance().getActivity();
        // Login cannot proceed without a live activity, so the game gets loginFailed with code 1
        // at once.
        if (null == activity || activity.isFinishing()) {
            onLoginFailed(1, "SDK未初始化或初始化Activity被销毁");
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Android Q and later, and versions below M, skip the runtime request and log in directly;
        // only M through P ask for the storage and phone-state permissions.
        if (sdkInt >= Build.VERSION_CODES.Q || sdkInt < Build.VERSION_CODES.M) {
            loginAuto(activity);
            return;
        }
        //6.0以上动态注册权限
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE};
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(new com.bradalix.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The device id is resolved only after the grant, because reading phone
                        // state needs that permission.
                        CommonUtil.resolveDeviceId(activity);
                        loginAuto(activity);
                    }
                }).onDenied(new com.bradalix.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // On the first denial the flag is set and the settings tip is shown without
                // logging in. Login continues only if this method runs again, and then a second
                // denial logs in without the permissions.
                if (permissionRequested) {
                    loginAuto(activity);
                } else {
                    permissionRequested = true;
                    AlertDialog2.getInstance().withPermissionTip("我们需要一些权限，来实现更好的体验，是否去设置？").show();
                }
            }
        }).start();
    }

    public void logout(SmsCallback smsCallback) {
        // The heartbeat stops and the modules close even when no game callback is registered;
        // stored account and user info are cleared only when one is, and the SmsCallback is told
        // before logoutSuccess.
        handler.removeCallbacks(heartbeatTask);
        clearModules();
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            PreferenceUtil.getInstance().saveGameAccount(null);
            PreferenceUtil.getInstance().saveUserInfo(null);
            if (smsCallback != null) {
                smsCallback.onSuccess();
            }
            sdkParam.getSdkCallBack().logoutSuccess();
        }
    }

    private void loginWithDevice(final Activity activity) {
        String deviceId = CommonUtil.getDeviceId(activity);
        ServerApi.loginApplets(deviceId, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo info) {
            }

            // Success is handled in the two-argument overload, which passes the server message on
            // to onLoginSuccess; the one-argument overload is left empty.
            @Override
            public void onResponse(UserInfo info, String message) {
                onLoginSuccess(info, message);
            }

            @Override
            public void onError(int err, String msg) {
                // Codes 50080, 50081 and 50085 show the anti-addiction tip instead of reporting
                // loginFailed; every other code goes to onLoginFailed.
                if (err == 50080
                        || err == 50081
                        || err == 50085) {
                    AlertDialog2.getInstance().withAntiAddictionTip(false, msg).show();
                } else {
                    onLoginFailed(err, msg);
                }
            }
        });
    }

    public void requestExit() {
        DataReporter.exit(new DataReporter.ErrorCallback() {
            @Override
            public void onError() {
                AlertDialog2.getInstance().withExitGameTip().show();
            }
        });
    }

    public void loginByPassword(final String username, final String password, final AccountCallback.LoginListener listener) {
        ServerApi.loginByAccount(username, password, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo info) {
            }

            @Override
            public void onResponse(UserInfo info, String message) {
                //登录成功回调
                PreferenceUtil.getInstance().saveAccountAndPassword(username, password);
                onLoginSuccess(info, message);
                listener.onLoginSuccess(info);
            }

            @Override
            public void onError(int err, String msg) {
                // Every error reaches the game as loginFailed first. The listener hears of it only
                // when the code is not one of the three anti-addiction codes, which show the tip
                // instead.
                onLoginFailed(err, msg);
                if (err == 50080
                        || err == 50081
                        || err == 50085) {
                    AlertDialog2.getInstance().withAntiAddictionTip(false, msg).show();
                } else {
                    listener.onLoginError(err, msg);
                }
            }
        });
    }

    /**
     * 实名登录接口
     */
    public void loginWithRealName(String openId, String openToken, final String realName, final String thirdAge) {
        // Only the one-argument onResponse is overridden here, and onLoginSuccess receives an
        // empty message. A non-empty realName or thirdAge passed in overwrites what the server
        // returned before the info is saved.
        ServerApi.loginThirdParty(openId, openToken, realName, thirdAge, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo info) {
                if (!TextUtils.isEmpty(realName)) {
                    info.setReal_name(realName);
                }
                if (!TextUtils.isEmpty(thirdAge)) {
                    info.setThird_age(thirdAge);
                }
                onLoginSuccess(info, "");
            }

            @Override
            public void onError(int err, String msg) {
                onLoginFailed(err, msg);
            }
        });
    }

    public void sendVerifyCode(String phone, String op, final AccountCallback.SuccessListener listener) {
        ServerApi.sendVerifyCode(phone, op, new StringCallback() {
            @Override
            public void onResponse(String result) {
                listener.onSuccess();
            }

            @Override
            public void onError(int err, String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess(final UserInfo info, String message) {
        // The activity is read fresh from SDKManager and is needed only for reporting and dialogs;
        // saving the info and the game callback happen even without a live activity.
        Activity ctx = SDKManager.getInstance().getActivity();
        PreferenceUtil.getInstance().saveUserInfo(info);
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            sdkParam.getSdkCallBack().loginSuccess(info.getUid(), info.getToken(), info.getCreate_time());
        }
        if (null != ctx && !ctx.isFinishing()) {
            ServerApi.reportLogin(ctx);
            SDKInitInfo sdkInitInfo = PreferenceUtil.getInstance().getSDKInitInfo();
            if (null != sdkInitInfo) {
                // Each switch in the saved SDKInitInfo counts as on only when it equals 1; with no
                // saved SDKInitInfo none of these dialogs appear.
                if (sdkInitInfo.getAssistive_touch() == 1) {
                    FloatMenuWindow.showMenu();
                    ReportRequiteDialog.showReportRequite(info.getReport_requite());
                }
                if (sdkInitInfo.getReal_name_auth() == 1 && TextUtils.isEmpty(info.getIdentity())) {
                    AlertDialog2.getInstance().withTrialTip().show();
                }
                if (sdkInitInfo.getPrevention_of_addiction() == 1) {
                    String idCard = info.getIdentity();
                    // Example: with prevention on and an identity that makes getAgeFromIdCard
                    // return 16, the tip shows with the server message. An identity that is not 18
                    // characters yields 0, so it also counts as under 18.
                    if (!TextUtils.isEmpty(idCard) && getAgeFromIdCard(idCard) < 18) {
                        AlertDialog2.getInstance().withAntiAddictionTip(false, message).show();
                    }
                }
            }
        }
        // Removing before posting keeps a single heartbeat loop when login succeeds again, and the
        // first report goes out at once.
        handler.removeCallbacks(heartbeatTask);
        handler.post(heartbeatTask);
    }

    /**
     * 自动登录<br>
     * 有token时用token登录，否则支持设备登录时用设备登录，都不满足时弹出登录框
     */
    private void loginAuto(final Activity activity) {
        // The SDK's own order (token, then device login if Constants allows it, then LoginDialog)
        // runs only from DataReporter's error path.
        DataReporter.login(new DataReporter.ErrorCallback() {
            @Override
            public void onError() {
                String token = PreferenceUtil.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    loginByToken(token);
                } else if (Constants.getDeviceLogin(activity)) {
                    loginWithDevice(activity);
                } else {
                    LoginDialog.showLogin();
                }
            }
        });
    }

    private void loginByToken(String token) {
        ServerApi.loginByToken(token, new JsonCallback<UserInfo>() {

            @Override
            public void onResponse(UserInfo info) {
            }

            @Override
            public void onResponse(UserInfo info, String message) {
                onLoginSuccess(info, message);
            }

            @Override
            public void onError(int err, String msg) {
                // These codes drop the stored account and user info and restart the permission and
                // login flow. The three codes below also drop them but only show the
                // anti-addiction tip. Any other code leaves the stored data untouched.
                if (50017 == err
                        || 50018 == err
                        || 50021 == err
                        || 50070 == err
                        || 50071 == err
                        || 50072 == err
                        || 50073 == err
                        || 50074 == err
                        || 50075 == err
                        || 50076 == err) {
                    //以上错误，需要请求许可权，并重新登录
                    PreferenceUtil.getInstance().saveGameAccount(null);
                    PreferenceUtil.getInstance().saveUserInfo(null);
                    requestPermissionsAndLogin();
                } else if (50080 == err
                        || 50081 == err
                        || 50085 == err) {
                    PreferenceUtil.getInstance().saveGameAccount(null);
                    PreferenceUtil.getInstance().saveUserInfo(null);
                    AlertDialog2.getInstance().withAntiAddictionTip(false, msg).show();
                }
                // Reached for every code, so the game receives loginFailed even while the re-login
                // started above is still running.
                onLoginFailed(err, msg);
            }
        });
    }

    /**
     * 登录失败回调
     */
    public void onLoginFailed(int err, String msg) {
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            sdkParam.getSdkCallBack().loginFailed(err, msg);
        }
    }

    public void loginByCode(String phone, String verifyCode, final AccountCallback.LoginListener listener) {
        ServerApi.loginByPhone(phone, verifyCode, new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo info) {
            }

            @Override
            public void onResponse(UserInfo info, String message) {
                //登录成功回调
                PreferenceUtil.getInstance().savePhone(phone);
                onLoginSuccess(info, message);
                listener.onLoginSuccess(info);
            }

            @Override
            public void onError(int err, String msg) {
                onLoginFailed(err, msg);
                if (err == 50080
                        || err == 50081
                        || err == 50085) {
                    AlertDialog2.getInstance().withAntiAddictionTip(false, msg).show();
                } else {
                    listener.onLoginError(err, msg);
                }
            }
        });
    }

    public void logoutWithServer(final SmsCallback smsCallback) {
        // With no stored token there is no server session to close, so the local logout runs
        // without a request.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getToken())){
            logout(smsCallback);
        }else {
            ServerApi.logout(new StringCallback() {
                @Override
                public void onResponse(String result) {
                    logout(smsCallback);
                }

                @Override
                public void onError(int err, String msg) {
                    // Codes 50005 and 50046 still end in a local logout; any other error leaves
                    // the user logged in and reports logoutFailed.
                    if (err != 50005 && err != 50046) {
                        onLogoutFailed(err, msg);
                    } else {
                        logout(smsCallback);
                    }
                }
            });
        }
    }

    public void exitSuccess(SmsCallback smsCallback) {
        // The heartbeat stops before the callback check. When no game callback is registered,
        // nothing else happens and the process keeps running.
        handler.removeCallbacks(heartbeatTask);
        if (null == sdkParam || null == sdkParam.getSdkCallBack()) {
            return;
        }
        // The SmsCallback, module cleanup and the game's exit callback all run before the activity
        // finishes and the process is killed.
        if (smsCallback != null) {
            smsCallback.onSuccess();
        }
        clearModules();
        sdkParam.getSdkCallBack().exit();
        sdkParam.getActivity().finish();
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    public void onLogoutFailed(int err, String msg) {
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            sdkParam.getSdkCallBack().logoutFailed(err, msg);
        }
    }

    /**
     * Reads the birth date from an 18-character identity: the year from characters 6 to 9, the
     * month from 10 to 11 and the day from 12 to 13. Any other length gives 0, and non-digits in
     * those positions make parseInt throw.
     */
    private int getAgeFromIdCard(final String idcard) {
        int age = 0;
        if (!TextUtils.isEmpty(idcard) && idcard.length() == 18) {
            Integer year = Integer.parseInt(idcard.substring(6, 10));
            Integer month = Integer.parseInt(idcard.substring(10, 12));
            Integer day = Integer.parseInt(idcard.substring(12, 14));
            Calendar calendar = Calendar.getInstance();
            Integer year_now = calendar.get(Calendar.YEAR);
            Integer month_now = calendar.get(Calendar.MONTH) + 1;
            Integer day_now = calendar.get(Calendar.DATE);
            age = year_now - year;
            int month_diff = month_now - month;
            int day_diff = day_now - day;
            // The year difference drops by one if this year's birthday has not come yet. Example:
            // a difference of 18 with current month 5 and birth month 9 gives month_diff -4, so
            // age becomes 17. A difference of 0 or less is returned unchanged.
            if (age > 0) {
                if (month_diff < 0) {
                    age -= 1;
                }
                if (month_diff == 0 && day_diff < 0) {
                    age -= 1;
                }
            }
        }
        return age;
    }

}

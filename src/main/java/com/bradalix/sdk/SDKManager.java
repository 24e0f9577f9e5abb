/*
 * Acts as the single entry point a game calls. It checks state and arguments, then hands work to
 * LoginManager, PayManager, WeChatManager, ServerApi and the BCSDK singleton. init stores the
 * activity and callback in an SDKParameter, creates the login and pay managers, and fetches remote
 * config; only a successful fetch sets the initialized flag that login, logout, quickLogout, pay,
 * gameAccount and chat check first. Login state comes from the token in PreferenceUtil. The role
 * saved by gameAccount must exist before pay or chat go ahead. Lifecycle calls are forwarded to
 * BCSDK, and failures go back through the SDKCallBack or the managers' failure methods.
 */
package com.bradalix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.SDKParameter;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.flow.LoginManager;
import com.bradalix.sdk.flow.PayManager;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.util.DataReporter;
import com.bradalix.sdk.util.EmulatorDetector;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.wechat.BindListener;
import com.bradalix.sdk.wechat.ShareListener;
import com.bradalix.sdk.wechat.WeChatManager;

public class SDKManager implements SDKApi {

    private static final String TAG = "SDKManager";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one object.
     */
    private static SDKManager instance;
    private SDKParameter sdkParameter;
    /**
     * Becomes true only in the config fetch's success path, not when init returns.
     */
    private boolean initialized = false;
    private LoginManager userCenter;
    private PayManager payManager;
    private ResumeListener resumeListener;
    private ActivityResultListener activityResultListener;

    public static synchronized SDKManager getInstance() {
        Log.d(TAG, "SDKManager getInstance");
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    /**
     * A token that is null or empty counts as logged out, because TextUtils.isEmpty treats both as
     * empty.
     */
    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(PreferenceUtil.getInstance().getToken());
    }

    @Override
    public void init(Activity activity, SDKCallBack sdkCallBack) {
        // Stored as 1 or 0 in a global constant that other components can read.
        Constants.IS_SIMULATOR = EmulatorDetector.isEmulator(activity) ? 1 : 0;
        sdkParameter = new SDKParameter(activity, sdkCallBack);
        userCenter = new LoginManager();
        payManager = new PayManager();
        DataReporter.reportInit(activity);
        // The fetch is asynchronous, so init returns before initialized is set. Calls made right
        // after init get the not-initialized failure until the response arrives.
        ServerApi.fetchApiConfig(new JsonCallback<SDKInitInfo>() {
            @Override
            public void onResponse(SDKInitInfo object) {
                onInitSuccess(object);
            }

            @Override
            public void onError(int code, String msg) {
                if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
                    sdkParameter.getSdkCallBack().initFailed(code, msg);
                }
            }

            // Activation is reported and the init info is saved before the flag is set and the
            // callback fires. A game that reacts to initSuccess therefore already sees the SDK as
            // initialized.
            public void onInitSuccess(SDKInitInfo initInfo) {
                ServerApi.reportActivation(activity);
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
                preferenceUtil.saveSDKInitInfo(initInfo);
                initialized = true;
                if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
                    sdkParameter.getSdkCallBack().initSuccess();
                }
            }
        });
    }

    /**
     * Any gameAccount validation failure is delivered as gameAccountFailed with code 1.
     */
    private void reportError(String msg) {
        reportGameAccountFailed(1, msg);
    }

    /**
     * Goes through getPayManager so a failure can still be delivered when pay is called before
     * init has created the manager.
     */
    private void reportPayError(String msg) {
        Log.e(TAG, msg);
        getPayManager().onPayFailed(1, msg);
    }

    @Override
    public void login() {
        if (!initialized) {
            // Uses getUserCenter rather than the field because the field is still null before
            // init; the accessor creates a manager just to report the failure.
            getUserCenter().onLoginFailed(1, "SDK尚未初始化");
            return;
        }
        userCenter.requestPermissionsAndLogin();
    }

    @Override
    public void logout() {
        if (!initialized) {
            getUserCenter().onLogoutFailed(1, "SDK尚未初始化");
            return;
        }
        if (!isLoggedIn()) {
            getUserCenter().onLogoutFailed(1, "SDK尚未登录");
        } else {
            userCenter.requestLogout();
        }
    }

    @Override
    public void quickLogout() {
        if (!initialized) {
            getUserCenter().onLogoutFailed(1, "SDK尚未初始化");
            return;
        }
        if (!isLoggedIn()) {
            getUserCenter().onLogoutFailed(1, "SDK尚未登录");
        } else {
            userCenter.quickLogout();
        }
    }

    @Override
    public void pause() {
        BCSDK.getInstance().onPause();
    }

    @Override
    public void exit() {
        userCenter.requestExit();
    }

    @Override
    public void restart() {
        BCSDK.getInstance().onRestart();
    }

    public void notifyGameAccountSuccess() {
        if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
            sdkParameter.getSdkCallBack().gameAccountSuccess();
        }
    }

    public void notifyChatSuccess() {
        if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
            sdkParameter.getSdkCallBack().chatSuccess();
        }
    }

    /**
     * Returns null before init, so every caller checks for null before using the activity.
     */
    public Activity getActivity() {
        if (sdkParameter == null) {
            LOG.e(TAG, "尚未初始化");
            return null;
        }
        return sdkParameter.getActivity();
    }

    public SDKParameter getSdkParameter() {
        return sdkParameter;
    }

    /**
     * Creates the manager lazily, so failure reports work even before init.
     */
    public LoginManager getUserCenter() {
        if (userCenter == null) userCenter = new LoginManager();
        return userCenter;
    }

    public PayManager getPayManager() {
        if (payManager == null) payManager = new PayManager();
        return payManager;
    }

    @Override
    public void onStart() {
        BCSDK.getInstance().onStart();
    }

    @Override
    public void onStop() {
        BCSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        // BCSDK is notified first. The stored preferences are then destroyed only while an
        // activity exists and is not finishing.
        BCSDK.getInstance().onDestroy();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(activity);
            preferenceUtil.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BCSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void bindWechat(BindListener listener) {
        // With no activity, or one that is finishing, nothing happens and the listener is never
        // called.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            WeChatManager.getInstance().login(listener);
        }
    }

    @Override
    public void share(SDKShareParam shareParam, ShareListener shareListener) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            WeChatManager.getInstance().share(shareParam, shareListener);
        }
    }

    /**
     * Checks run in order: initialized, logged in, stored role, then order ID, amount, goods ID
     * and description. Only the first failure is reported. For example, a call with an empty order
     * ID and an empty amount reports just the order ID message, with code 1.
     */
    @Override
    public void pay(SDKPayParam payParam) {
        if (!initialized) {
            reportPayError("SDK尚未初始化！");
            return;
        }
        if (!isLoggedIn()) {
            reportPayError("SDK尚未登录");
            return;
        }
        SDKGameAccountParam gameAccountParam = PreferenceUtil.getInstance().getGameAccount();
        if (gameAccountParam == null) {
            reportPayError("角色信息未上传！");
            return;
        }
        if (TextUtils.isEmpty(payParam.getCp_order_id())) {
            reportPayError("订单号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(payParam.getAmount())) {
            reportPayError("商品价格不能为空！");
            return;
        }
        if (TextUtils.isEmpty(payParam.getGoods_id())) {
            reportPayError("道具ID不能为空！");
            return;
        }
        if (TextUtils.isEmpty(payParam.getGoods_desc())) {
            reportPayError("道具描述不能为空！");
            return;
        }
        // Uses the field directly; reaching this line requires initialized, which only follows an
        // init that created the manager.
        payManager.pay(payParam, gameAccountParam);
    }

    @Override
    public void handleNewIntent(Intent intent) {
        BCSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // BCSDK handles the result first, then the optional listener registered through
        // setActivityResultListener.
        BCSDK.getInstance().onActivityResult(requestCode, resultCode, data);

        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BCSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Role type and level are checked for null, since they are objects. The string fields are
     * rejected when null or empty, and the messages tell the game to send placeholders such as 0
     * or 1 instead of leaving a field empty.
     */
    @Override
    public void gameAccount(SDKGameAccountParam gameAccountParam) {
        if (!initialized) {
            reportError("SDK尚未初始化");
            return;
        }
        if (!isLoggedIn()) {
            reportError("SDK尚未登录");
            return;
        }
        if (gameAccountParam == null) {
            reportError("角色对象不能为空！");
            return;
        }
        if (gameAccountParam.getRole_type() == null) {
            reportError("角色类型不能为空！");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getRole_id())) {
            reportError("角色ID不能为空！");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getRole_id())) {
            reportError("角色ID不能为空！");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getRole_name())) {
            reportError("角色名称不能为空！");
            return;
        }
        if (gameAccountParam.getRole_level() == null) {
            reportError("角色等级不能为空！如果没有请填0");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getServer_id())) {
            reportError("服务器ID不能为空！");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getServer_name())) {
            reportError("服务器名称不能为空！");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getCreate_role_time())) {
            reportError("创角时间不能为空！如果没有，请填1");
            return;
        }
        if (TextUtils.isEmpty(gameAccountParam.getMoney())) {
            reportError("金钱不能为空！如果没有，请填0");
            return;
        }

        if (TextUtils.isEmpty(gameAccountParam.getExperience())) {
            reportError("经验不能为空！如果没有，请填0");
            return;
        }

        // The role is saved before the server report, so pay and chat can find it even if the
        // activity check below fails.
        PreferenceUtil.getInstance().saveGameAccount(gameAccountParam);
        DataReporter.reportGameAccount(gameAccountParam);
        // For role types 2 and 3, success is not signalled here; ServerApi.reportRoleInfo is
        // called instead. Any other type, for example 1, triggers gameAccountSuccess at once.
        if (gameAccountParam.getRole_type() == 2 || gameAccountParam.getRole_type() == 3) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                ServerApi.reportRoleInfo(activity);
            } else {
                reportError("Activity被销毁");
            }
        } else {
            notifyGameAccountSuccess();
        }
    }

    /**
     * Public, so components outside this class can report failures through the same callback.
     */
    public void reportGameAccountFailed(int code, String msg) {
        Log.e(TAG, msg);
        if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
            sdkParameter.getSdkCallBack().gameAccountFailed(code, msg);
        }
    }

    @Override
    public void chat(String chatInfo) {
        if (!initialized) {
            reportChatFailed(1, "SDK尚未初始化");
            return;
        }
        if (!isLoggedIn()) {
            reportChatFailed(1, "SDK尚未登录");
            return;
        }
        // Chat needs a role previously saved by gameAccount, just as pay does.
        SDKGameAccountParam gameAccountParam = PreferenceUtil.getInstance().getGameAccount();
        if (gameAccountParam == null) {
            reportChatFailed(1, "角色信息未上传！");
            return;
        }
        Activity activity = getActivity();
        // When the activity is gone, the chat is dropped without any failure callback.
        if (activity != null && !activity.isFinishing()) {
            ServerApi.reportChat(activity, chatInfo);
        }
    }

    public void reportChatFailed(int code, String msg) {
        Log.e(TAG, msg);
        if (sdkParameter != null && sdkParameter.getSdkCallBack() != null) {
            sdkParameter.getSdkCallBack().chatFailed(code, msg);
        }
    }

    /**
     * Forwarded to BCSDK, then to the optional resume listener. The pay result is checked only
     * once a PayManager exists, so a resume before init does not create one.
     */
    @Override
    public void resume() {
        BCSDK.getInstance().onResume();

        if (resumeListener != null) {
            resumeListener.onResume();
        }

        if (payManager != null) {
            payManager.checkPayResult();
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one and null clears it.
     */
    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    /**
     * Holds a single listener; setting another replaces it.
     */
    public void setResumeListener(ResumeListener listener) {
        resumeListener = listener;
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ResumeListener {
        void onResume();
    }
}

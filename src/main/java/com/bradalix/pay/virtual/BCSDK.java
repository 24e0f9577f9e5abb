/*
 * Singleton entry point through which the game asks for login, logout, exit and payment, passing
 * each call to the BCUser and BCPay singletons. It also relays Android activity lifecycle events
 * to an optional IActivityListener. init must run first: it stores the activity that
 * ComponentFactory reads back through getInstance().getContext(), loads the plugin and developer
 * configuration, and then initialises the user and pay components. The ISDKListener given to
 * setSDKListener is only stored here and handed out again by getListener.
 */
package com.bradalix.pay.virtual;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.bradalix.pay.virtual.components.BCPay;
import com.bradalix.pay.virtual.components.BCUser;

public class BCSDK {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_PAY = 2;

    private ISDKListener listener;
    private IActivityListener activityCallback;
    /**
     * Created lazily on the first getInstance call. ComponentFactory reaches the activity through
     * this instance, so init must be called on it and not on an object made with the public
     * constructor.
     */
    private static BCSDK instance;
    /**
     * Stays null until init runs; after that it is the activity used to load asset files and to
     * construct plugins.
     */
    private Activity context;
    private SDKParams developInfo;
    private Handler mainThreadHandler;

    public BCSDK() {
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread, whichever thread created the SDK.
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public ISDKListener getListener() {
        return listener;
    }

    public static BCSDK getInstance() {
        if (instance == null) {
            instance = new BCSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * Order matters here: the activity is stored first because ComponentFactory loads both asset
     * files through it, and developInfo is read only after plugin loading. Calling init again
     * re-reads both configurations and replaces developInfo.
     */
    public void init(Activity context) {
        this.context = context;
        // 加载各组件信息
        ComponentFactory.getInstance().init();
        // 加载开发者信息
        developInfo = ComponentFactory.getInstance().getSDKParams();
        // 初始化渠道
        BCUser.getInstance().init();
        BCPay.getInstance().init();
    }

    /**
     * The constructor always creates the handler, so posting to the main looper is the normal
     * path. runOnUiThread is only a fallback, and if there is neither a handler nor an activity
     * the action is silently dropped.
     */
    public void runOnMainThread(Runnable action) {
        if(mainThreadHandler != null) {
            mainThreadHandler.post(action);
        }else {
            if(context != null) {
                context.runOnUiThread(action);
            }
        }
    }

    // =================================分割线===================================
    // 登录
    public void login() {
        // Like the other account and pay methods below, this delegates directly without checking
        // that init has run.
        BCUser.getInstance().login();
    }

    public void gameAccount(String result) {
        BCUser.getInstance().gameAccount(result);
    }

    /**
     * 是否有第三方账号体系
     * @return
     */
    public boolean hasThirdUser() {
        return BCUser.getInstance().hasThirdUser();
    }

    /**
     * 是否支持方法 login logout exit
     * @param method
     * @return
     */
    public boolean isSupportMethod(String method) {
        return BCUser.getInstance().isSupportMethod(method);
    }

    public void logout() {
        BCUser.getInstance().logout();
    }

    public void exit() {
        BCUser.getInstance().exit();
    }

    // ==================================分割线===================================
    // 支付
    /** 是否有第三方支付渠道 */
    public boolean hasThirdPay() {
        return BCPay.getInstance().hasThirdPay();
    }

    /** 支付 */
    public void pay(PayParams params) {
        BCPay.getInstance().pay(params);
    }

    // ===================================分割线==================================
    // 系统 Activity 生命周期转发
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every lifecycle forwarder below does nothing until setActivityCallback supplies a
        // listener; events that arrive before that are neither stored nor replayed.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause(){
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume(){
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }
    // ===================================生命周期转发 end==================================
}

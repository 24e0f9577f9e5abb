/*
 * Bridges the Egret game runtime and the bradalix SDK. init builds a GameMessageManager and an
 * UpdateManager, then registers one SDK callback whose events are passed on to the game through
 * GameMessageManager. A login requested before initSuccess is remembered and replayed, and a
 * cached user is sent straight to the game instead of logging in again. JS entry points for
 * generic calls, payment and role reports are only registered after a login succeeds; each turns
 * its input into a state/data JSON message for handleJsCall.
 */
package com.garvefen.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvefen.sdk.ad2.AnalyticsHelper;
import com.garvefen.sdk.ad2.GameMessageManager;
import com.garvefen.sdk.ad2.UpdateManager;
import com.bradalix.sdk.NewSDKCallBack;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKLoginUser;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton linking the Egret game's JS calls to the bradalix login, pay and role SDK. Until
 * init runs, most methods do nothing, because they check their fields for null.
 */
public class GameSdkHelper {
    private static final String TAG = "GameHelper";
    /**
     * Created by getInstance on the first call, with no locking.
     */
    private static GameSdkHelper instance;
    private GameMessageManager gameCallbackHandler;
    private UpdateManager updateManager;
    private EgretNativeAndroid egretPlayer;
    /**
     * Set only by the initSuccess callback; login() checks it before calling into the SDK.
     */
    private boolean sdkInitialized = false;
    /**
     * Set by login() when the SDK is not yet initialized, and cleared by initSuccess just before
     * it replays the login.
     */
    private boolean pendingLogin = false;
    /**
     * Cached on loginSuccess and cleared on logoutSuccess; while it is set, login() sends it to
     * the game instead of calling SDKHelper.login.
     */
    private SDKLoginUser loginUser;
    /**
     * Set by onSplashAdClicked and read by isSplashAdClicked; nothing in this class resets it.
     */
    private boolean splashClicked = false;
    /**
     * Set by onBrowserScheme and read by isBrowserScheme; nothing in this class resets it.
     */
    private boolean browserSchemeOpened = false;

    public static GameSdkHelper getInstance() {
        if (instance == null) {
            instance = new GameSdkHelper();
        }
        return instance;
    }

    /**
     * The managers are created before initSdk, because initSdk calls onResume() at once and the
     * SDK callbacks use updateManager and gameCallbackHandler.
     */
    public void init(Activity activity, EgretNativeAndroid egretNativeAndroid) {
        gameCallbackHandler = new GameMessageManager(activity, egretNativeAndroid);
        updateManager = new UpdateManager(activity);
        egretPlayer = egretNativeAndroid;
        AnalyticsHelper.getInstance().initUmeng(activity);
        initSdk(activity);
    }

    public void onSplashAdClicked() {
        LOG.d(TAG, "onSplashAdClicked()");
        splashClicked = true;
    }

    public boolean isSplashAdClicked() {
        return splashClicked;
    }

    public void onBrowserScheme() {
        LOG.d(TAG, "onBrowserScheme()");
        browserSchemeOpened = true;
    }

    public boolean isBrowserScheme() {
        return browserSchemeOpened;
    }

    /**
     * Called from loginSuccess, so the game's callNative, pay, initRole and submitRole calls reach
     * native code only after a login; if egretPlayer is null, nothing is registered.
     */
    private void registerJsInterfaces() {
        if (egretPlayer != null) {
            LOG.d(TAG, "setExternalInterface ");
            egretPlayer.setExternalInterface(SdkUtils.CALL_NATIVE, new INativePlayer.INativeInterface() {
                @Override
                public void callback(String message) {
                    // Empty or null messages are dropped, so GameMessageManager never gets one.
                    if (!TextUtils.isEmpty(message)) {
                        handleJsCall(message);
                    }
                }
            });
            egretPlayer.setExternalInterface(SdkUtils.PAY, new INativePlayer.INativeInterface() {
                @Override
                public void callback(String message) {
                    LOG.d(TAG, "recevie JS ：" + message);
                    try {
                        JSONObject object = new JSONObject(message);
                        // The price arrives as an integer in fen and is turned into yuan: 600
                        // becomes 6.0, which String.valueOf sends as "6.0".
                        double price = object.getInt("price") / 100.0;
                        SDKPayParam payParam = new SDKPayParam();
                        payParam.setCp_order_id(object.getString("orderId"));
                        payParam.setAmount(String.valueOf(price)); //元
                        payParam.setGoods_id(object.getString("productId"));
                        payParam.setGoods_desc(object.getString("productName")); //描述
                        // transStr must be a nested object holding an id. Any missing field throws
                        // JSONException, and the game is told the payment failed.
                        payParam.setExt(object.getJSONObject("transStr").getString("id"));
                        // The pay request is wrapped as {state: "pay", data: payParam} and goes
                        // through the same handleJsCall path as callNative messages.
                        Map<String, Object> map = new HashMap<>();
                        map.put(SdkUtils.STATE_KEY, SdkUtils.PAY);
                        map.put(SdkUtils.DATA_KEY, payParam);
                        handleJsCall(GsonUtil.bean2Json(map));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (gameCallbackHandler != null) {
                            gameCallbackHandler.sendPayFailed();
                        }
                    }
                }
            });
            // initRole and submitRole share sendRoleInfo; the message's createRole flag, not the
            // entry point, decides the role type.
            egretPlayer.setExternalInterface("initRole", new INativePlayer.INativeInterface() {
                @Override
                public void callback(String message) {
                    LOG.d(TAG, "recevie JS ：" + message);
                    sendRoleInfo(message);
                }
            });
            egretPlayer.setExternalInterface("submitRole", new INativePlayer.INativeInterface() {
                @Override
                public void callback(String message) {
                    LOG.d(TAG, "recevie JS ：" + message);
                    sendRoleInfo(message);
                }
            });
        }
    }

    private void sendRoleInfo(String message) {
        try {
            JSONObject object = new JSONObject(message);
            // optBoolean gives false when createRole is missing, so role_type is 2 only for an
            // explicit true and 3 otherwise.
            boolean isCreate = object.optBoolean("createRole");
            SDKGameAccountParam gameAccountinfoParam = new SDKGameAccountParam();
            gameAccountinfoParam.setRole_type(isCreate ? 2 : 3);
            // The role fields from here to createTime are required: if any one is missing, the
            // JSONException is only printed, and nothing is sent to the game or the SDK.
            gameAccountinfoParam.setRole_id(object.getString("roleId"));
            gameAccountinfoParam.setRole_name(object.getString("roleName"));
            gameAccountinfoParam.setRole_level(object.getInt("roleLevel"));
            gameAccountinfoParam.setServer_id(object.getString("serverId"));
            gameAccountinfoParam.setServer_name(object.getString("serverName"));
            gameAccountinfoParam.setCreate_role_time(object.getString("createTime"));
            gameAccountinfoParam.setMoney("100");
            gameAccountinfoParam.setExperience("1001230000");

            // The report goes out as {state: "game_account", data: param} through handleJsCall, in
            // the same shape as the pay message.
            Map<String, Object> map = new HashMap<>();
            map.put(SdkUtils.STATE_KEY, SdkUtils.GAME_ACCOUNT);
            map.put(SdkUtils.DATA_KEY, gameAccountinfoParam);
            handleJsCall(GsonUtil.bean2Json(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initSdk(final Activity activity) {
        // Runs before SDKHelper.init, so updateManager must already exist, which init guarantees.
        onResume();
        SDKHelper.init(activity, new NewSDKCallBack() {
            @Override
            public void initSuccess() {
                Log.i("SDKCallBack", "初始化成功");
                // The flag is set before the pending login is replayed, so that login() passes its
                // check instead of deferring again.
                sdkInitialized = true;
                if (pendingLogin) {
                    pendingLogin = false;
                    login();
                }
            }

            @Override
            public void initFailed(int code, String msg) {
                Log.e("SDKCallBack", "初始化失败：code=" + code + "  msg=" + msg);
                // Init is not retried, so a login requested earlier stays pending and
                // sdkInitialized stays false.
                showToast("初始化失败：code=" + code + "  msg=" + msg);
            }

            @Override
            public void loginSuccess(SDKLoginUser user) {
                // On login, the uid is reported to analytics, the user is cached, the game is
                // started through updateManager, and then the JS entry points are registered.
                AnalyticsHelper.getInstance().reportLogin(activity, user.getUid());
                loginUser = user;
                Log.i("SDKCallBack", "登录成功:" + user.toString());
                if (updateManager != null) {
                    updateManager.startGame(egretPlayer);
                }
                registerJsInterfaces();
            }

            @Override
            public void loginFailed(int code, String msg) {
                Log.e("SDKCallBack", "登录失败：code=" + code + "  msg=" + msg);
                showToast("登录失败：code=" + code + "  msg=" + msg);
                // The game gets a login-back message, so it is told a login ended even when it
                // failed.
                if (gameCallbackHandler != null) {
                    gameCallbackHandler.sendLoginBack();
                }
            }

            @Override
            public void gameAccountSuccess() {
                Log.i("SDKCallBack", "上传角色成功");
            }

            @Override
            public void gameAccountFailed(int code, String msg) {
                Log.e("SDKCallBack", "上传角色失败：code=" + code + "  msg=" + msg);
            }

            @Override
            public void chatSuccess() {
                Log.i("SDKCallBack", "上传聊天成功");
                showToast("上传聊天成功");
            }

            @Override
            public void chatFailed(int code, String msg) {
                Log.e("SDKCallBack", "上传聊天失败：code=" + code + "  msg=" + msg);
                showToast("上传聊天失败：code=" + code + "  msg=" + msg);
            }

            @Override
            public void logoutSuccess() {
                Log.i("SDKCallBack", "退出登录成功");
                // The cache is cleared before login() runs, so that login() calls SDKHelper.login
                // instead of sending the old user back.
                loginUser = null;
                if (gameCallbackHandler != null) {
                    gameCallbackHandler.sendLogoutSuccess();
                }
                login();
            }

            @Override
            public void logoutFailed(int code, String msg) {
                Log.e("SDKCallBack", "退出登录失败：code=" + code + "  msg=" + msg);
                if (gameCallbackHandler != null) {
                    gameCallbackHandler.sendLogoutFailed();
                }
            }

            @Override
            public void paySuccess(String s) {
                Log.i("SDKCallBack", "支付成功");
                if (gameCallbackHandler != null) {
                    gameCallbackHandler.sendPaySuccess();
                }
            }

            @Override
            public void payFailed(int code, String msg) {
                Log.e("SDKCallBack", "支付失败：code=" + code + "  msg=" + msg);
                if (gameCallbackHandler != null) {
                    gameCallbackHandler.sendPayFailed();
                }
            }

            @Override
            public void exit() {
                Log.d("SDKCallBack", "退出应用");
                // Umeng is told the process is ending before the game exits; any exception from
                // exitGame is caught and only logged.
                MobclickAgent.onKillProcess(activity.getApplicationContext());
                try {
                    if (egretPlayer != null) {
                        egretPlayer.exitGame();
                    }
                } catch (Exception e) {
                    Log.e("SDKCallBack", "退出应用");
                }
            }
        });
    }

    /**
     * There are three outcomes: before initSuccess the request is deferred, with no cached user
     * the SDK login runs, and otherwise the cached user is sent to the game.
     */
    public void login() {
        if (!sdkInitialized) {
            pendingLogin = true;
            return;
        }
        if (loginUser == null) {
            SDKHelper.login();
        } else {
            if (gameCallbackHandler != null) {
                gameCallbackHandler.sendLoginUser(loginUser);
            }
        }

    }

    /**
     * The views go to updateManager; before init they are ignored.
     */
    public void showLoadingViews(TextView textView, ProgressBar progressBar) {
        if (updateManager != null) {
            updateManager.setViews(textView, progressBar);
        }
    }

    /**
     * All state/data messages from the JS callbacks and role and pay handling pass through here;
     * before init they are dropped.
     */
    public void handleJsCall(String message) {
        if (gameCallbackHandler != null) {
            gameCallbackHandler.handleMessage(message);
        }
    }

    public void showToast(String msg) {
        if (updateManager != null) {
            updateManager.showToast(msg);
        }
    }

    /**
     * Logs the Egret runtime version, then asks updateManager to hide the splash.
     */
    public void hideSplash() {
        LOG.d(TAG, "getRuntimeVersion: " + egretPlayer.getRuntimeVersion());
        if (updateManager != null) {
            updateManager.hideSplash();
        }
    }

    public void copyToClipboard(String msg) {
        if (updateManager != null) {
            updateManager.copyToClipboard(msg);
        }
    }

    public void onKeyEvent(KeyEvent event) {
        if (gameCallbackHandler != null) {
            gameCallbackHandler.onKeyEvent(event);
        }
    }

    /**
     * These forward to UpdateManager: onResume calls requestUpdateInfo, and checkForUpdates and
     * installApk call the methods of the same name.
     */
    public void onResume() {
        if (updateManager != null) {
            updateManager.requestUpdateInfo();
        }
    }

    public void checkForUpdates() {
        if (updateManager != null) {
            updateManager.checkForUpdates();
        }
    }

    public void installApk() {
        if (updateManager != null) {
            updateManager.installApk();
        }
    }
}

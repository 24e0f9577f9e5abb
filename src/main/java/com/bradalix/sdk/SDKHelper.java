/*
 * Static entry point that a host game calls from its Application and Activity. The Application
 * hooks prepare shared state once: the OAID library entry, resource mode, logging, preferences,
 * game key, the shared OkHttp client and an OAID request. Each of these hooks also calls a
 * matching static method of an optional payment class loaded by reflection. init then stores the
 * SDKManager instance in a static field, starts it on the UI thread and starts the X5 web core;
 * every other method forwards to that instance and does nothing until init has run.
 */
package com.bradalix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import okhttp3.OkHttpClient;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;

import com.bradalix.sdk.framework.okhttp.log.Level;
import com.bradalix.sdk.framework.okhttp.log.LoggingInterceptor;
import com.bradalix.sdk.log.LogManager;
import com.bradalix.sdk.util.EmulatorDetector;
import com.bradalix.sdk.util.FileUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.StyleableUtil;
import com.bradalix.sdk.wechat.BindListener;
import com.bradalix.sdk.wechat.ShareListener;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class SDKHelper {
    private static final String TAG = SDKHelper.class.getSimpleName();
    /**
     * Set only by init; until then each forwarding method below sees null and returns silently.
     */
    private static SDKApi mSDKApi;
    /**
     * Guards appOnCreate so its setup runs once per process, even though init calls it again with
     * the activity's Application.
     */
    private static boolean isOnCreate = false;

    public static void appAttachBaseContext(Application application) {
        LOG.i(TAG, "appAttachBaseContext()");
        try {

            //初始化oaid
            if(!EmulatorDetector.isEmulator(application)){
                // The OAID library entry is skipped on emulators, matching the same check before
                // the OAID request in appOnCreate; a thrown exception is only logged, so the
                // payment hook below still runs.
                JLibrary.InitEntry(application);
            }

        } catch (Exception e) {
            LOG.e(TAG, e.getMessage());
        }
        try {
            // The payment class is optional: if it is absent, lacks the method, or returns null so
            // the boolean cast fails, the exception is caught and only its message is logged. Its
            // static methods are invoked with a null receiver.
            Class<?> initialization = Class.forName("com.pay.realize.Initialization");
            Method attachBaseContext = initialization.getMethod("attachBaseContext", Application.class);
            boolean result = (boolean) attachBaseContext.invoke(null, application);
            LOG.i(TAG, "Initialization appAttachBaseContext------>" + result);
        } catch (Exception e) {
            LOG.e(TAG, e.getMessage());
        }

    }

    public static void appOnConfigurationChanged(Application application, Configuration newConfig) {
        LOG.i(TAG, "appOnConfigurationChanged()");
        try {
            Class<?> initialization = Class.forName("com.pay.realize.Initialization");
            // Same reflective pattern as attachBaseContext, with the Configuration passed as a
            // second argument.
            Method onConfigurationChanged = initialization.getMethod("onConfigurationChanged", Application.class, Configuration.class);
            boolean result = (boolean) onConfigurationChanged.invoke(null, application, newConfig);
            LOG.i(TAG, "Initialization appOnConfigurationChanged------>" + result);

        } catch (Exception e) {
            LOG.e(TAG, e.getMessage());
        }

    }

    public static void appOnCreate(Application application) {
        if (!isOnCreate) {
            isOnCreate = true;
            LOG.i(TAG, "appOnCreate()");

            // These steps run before initOkHttp, which reads the debug flag through Constants; the
            // return value of PreferenceUtil.getInstance is discarded, so that call is there only
            // for whatever setup getInstance performs.
            StyleableUtil.useMResource = Constants.getPercentReflex(application);
            LogManager.getInstance().init(application, FileUtil.getLogPath());
            PreferenceUtil.getInstance(application);
            Constants.setGameKey(application);

            initOkHttp(application);

            // On an emulator no OAID is requested, so getOaid keeps returning null.
            if(!EmulatorDetector.isEmulator(application)){
                new OaidFetcher(oaidCallback).requestOaid(application);
            }

            // Runs after the local setup above, so the payment hook sees logging and the HTTP
            // client already configured.
            try {
                Class<?> initialization = Class.forName("com.pay.realize.Initialization");
                Method onCreate = initialization.getMethod("onCreate", Application.class);
                boolean result = (boolean) onCreate.invoke(null, application);
                LOG.i(TAG, "Initialization appOnCreate------>" + result);
            } catch (Exception e) {
                LOG.e(TAG, e.getMessage());
            }
        }
    }

    public static void chat(String chatInfo) {
        LOG.i(TAG, "chat()");

        // Like every forwarder below, a call made before init is dropped without an error or a
        // callback.
        if (mSDKApi != null) {
            mSDKApi.chat(chatInfo);
        }
    }

    public static void exit() {
        LOG.i(TAG, "exit()");
        if (mSDKApi != null) {
            mSDKApi.exit();
        }
    }

    public static void gameAccount(SDKGameAccountParam gameAccountParam) {
        LOG.i(TAG, "gameAccount()");
        if (mSDKApi != null) {
            mSDKApi.gameAccount(gameAccountParam);
        }
    }

    public static void init(final Activity activity, final SDKCallBack callBack) {
        LOG.i(TAG, "init()");
        // When the Application has already run appOnCreate, isOnCreate turns this call into a
        // no-op.
        appOnCreate(activity.getApplication());
        // The field is assigned on the calling thread before the UI post, so the forwarders work
        // at once. mSDKApi.init itself may run later: runOnUiThread runs it immediately only when
        // init is called on the UI thread, and otherwise posts it.
        mSDKApi = SDKManager.getInstance();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKApi.init(activity, callBack);
            }
        });

        // X5 setup starts right after the post, so when init is called off the UI thread it can
        // begin before mSDKApi.init runs.
        initX5(activity);
    }

    /**
     * okhttp封装
     */
    private static void initOkHttp(Application application) {
        // One debug flag drives both the SDK's own LOG output and the HTTP logging interceptor,
        // which logs at BASIC level with INFO priority.
        boolean isDebug = Constants.getDebug(application);
        LOG.DEBUG = isDebug;
        //1.创建LoggingInterceptor
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor
                .Builder()//构建者模式
                .loggable(isDebug) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(Log.INFO) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .build();

        //创建OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()

                .addInterceptor(loggingInterceptor)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS);

        // Connect and read timeouts are 30000 ms, that is 30 seconds each; the write timeout keeps
        // the OkHttp builder default.
        OkHttpClient okHttpClient = builder.build();

        // Installs the client globally in OkHttpUtils, so requests made through it after
        // appOnCreate use these settings.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 初始化X5内核
     */
    private static void initX5(Context context) {
        // Both callbacks only log their results; nothing in this class waits for the X5 core to
        // finish.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LOG.e(TAG, " onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LOG.e(TAG, " onViewInitFinished is " + b);

            }
        });
    }

    public static void login() {
        LOG.i(TAG, "login()");
        if (mSDKApi != null) {
            mSDKApi.login();
        }
    }

    public static void logout() {
        LOG.i(TAG, "logout()");
        if (mSDKApi != null) {
            mSDKApi.logout();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.i(TAG, "onActivityResult()");
        if (mSDKApi != null) {
            mSDKApi.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        LOG.i(TAG, "onConfigurationChanged()");
        if (mSDKApi != null) {
            mSDKApi.onConfigurationChanged(newConfig);
        }
    }

    public static void onDestroy() {
        LOG.i(TAG, "onDestroy()");
        if (mSDKApi != null) {
            mSDKApi.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        LOG.i(TAG, "onNewIntent()");
        if (mSDKApi != null) {
            mSDKApi.handleNewIntent(intent);
        }
    }

    public static void onPause() {
        LOG.i(TAG, "onPause()");
        if (mSDKApi != null) {
            mSDKApi.pause();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LOG.i(TAG, "onRequestPermissionsResult()");
        if (mSDKApi != null) {
            mSDKApi.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void onRestart() {
        LOG.i(TAG, "onRestart()");
        if (mSDKApi != null) {
            mSDKApi.restart();
        }
    }

    public static void onResume() {
        LOG.i(TAG, "onResume()");
        if (mSDKApi != null) {
            mSDKApi.resume();
        }
    }

    public static void onStart() {
        LOG.i(TAG, "onStart()");
        if (mSDKApi != null) {
            mSDKApi.onStart();
        }
    }

    public static void onStop() {
        LOG.i(TAG, "onStop()");
        if (mSDKApi != null) {
            mSDKApi.onStop();
        }
    }

    public static void pay(SDKPayParam payParam) {
        LOG.i(TAG, "pay()");
        if (mSDKApi != null) {
            mSDKApi.pay(payParam);
        }
    }

    public static void quickLogout() {
        LOG.i(TAG, "quickLogout()");
        if (mSDKApi != null) {
            mSDKApi.quickLogout();
        }
    }

    public static void wechatBind(BindListener bindListener) {
        LOG.i(TAG, "wechatBind()");
        if (mSDKApi != null) {
            mSDKApi.bindWechat(bindListener);
        }
    }

    public static void wechatShare(SDKShareParam sdkShareParam, ShareListener shareListener) {
        LOG.i(TAG, "wechatShare()");
        if (mSDKApi != null) {
            mSDKApi.share(sdkShareParam, shareListener);
        }
    }



    /**
     * Last OAID reported through oaidCallback. It stays null until a report arrives, and no report
     * comes on an emulator or when the library gives OnSupport a null supplier.
     */
    private static String oaid;

    /**
     * Can be read before the asynchronous OAID report arrives, so callers may see null.
     */
    public static String getOaid() {
        return oaid;
    }

    /**
     * Passed to OaidFetcher in appOnCreate. A null value fails the emptiness check and is stored
     * as null, and an empty string from a failed read is stored unchanged.
     */
    private static final OaidFetcher.OaidCallback oaidCallback = new OaidFetcher.OaidCallback() {
        @Override
        public void onOaid(String oaidValue) {
            // an all-zero OAID is treated as unavailable
            if (!TextUtils.isEmpty(oaidValue)
                    && oaidValue.equals("00000000-0000-0000-0000-000000000000")) {
                oaid = "";
            } else {
                oaid=oaidValue;
            }
        }
    };
}

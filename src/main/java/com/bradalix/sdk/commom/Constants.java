/*
 * Holds SDK-wide constants and mutable global flags, and reads typed values from the host
 * application's manifest meta-data. The three getMeta*Value readers each fetch the package's
 * ApplicationInfo with meta-data and fall back to a default ("", false or 0) when anything throws;
 * the named getters wrap them for fixed keys. setGameKey must run before code that reads
 * PRODUCT_KEY, which is otherwise empty. getH5Url chains getGameId into ServerApi.fetchGamePackage
 * and hands the parsed package_url to an optional listener.
 */
package com.bradalix.sdk.commom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.util.ToastUtil;

import org.json.JSONObject;

public class Constants {

    /**
     * PAGE and LIMIT are sent by ServerApi.fetchRecordList, so record lists always ask for the
     * first page of up to 99 entries.
     */
    public static final int PAGE = 1;
    public static final int LIMIT = 99;
    /**
     * Not final, unlike the ACTION_* values below, so it can be reassigned at runtime.
     */
    public static String ACTION = "registerOrLogin";

    public static final String ACTION_RESET = "resetPassword";
    public static final String ACTION_BINDING = "binding";
    public static final String ACTION_UNTYING = "untying";

    /**
     * The SOURCE_* values become the source parameter of ServerApi calls: MOBILE for SMS and
     * one-click login, DEFAULT for account login and the register report, TOKEN for token login,
     * GUEST for guest entry.
     */
    public static final String SOURCE_MOBILE = "MOBILE";
    public static final String SOURCE_DEFAUL = "DEFAULT";
    public static final String SOURCE_TOKEN = "TOKEN";
    public static final String SOURCE_GUEST = "GUEST";
    /**
     * Not final; ServerApi.loginApplets sends its current value as source.
     */
    public static String SOURCE_APPLETS = "APPLETS";
    public static final String RED_PACKET = "red_packet";

    public static final int REQUESTCODE = 0x01;
    public static final int RESULTCODE_ONE = 0x02;
    public static final int RESULTCODE_TWO = 0x03;

    /**
     * 60 * 1000 = 60000 milliseconds, one minute.
     */
    public static final long TIME = 60 * 1000;

    /**
     * Stays empty until setGameKey copies the LTSDK_LOGIN_KEY meta-data into it.
     */
    public static String PRODUCT_KEY = "";

    public static final String  SHA1 = "9F:A3:F6:71:18:6C:05:5D:62:12:D7:C4:F4:04:C2:35:C4:28:D5:E2";

    public static final String OS = "android";

    /**
     * Built once when the class loads, by appending a fixed subdirectory to the external storage
     * root.
     */
    public static final String FILPATH = Environment.getExternalStorageDirectory() + "/bradalix/";   //保存跟路径

    public static final String FILENAME_ACCOUNT = "userMessage.txt";

    public static String WECHAT_CODE = "";
    public static boolean WECHAT_SHARE = false;

    /**
     * Read by ServerApi's heartbeat error handler: while true, the real-name dialog for code 50078
     * is not shown.
     */
    public static boolean isShowAuthentication;

    public static final String UNIQUE_ID = "9774d56d682e549c";

    /**
     * Defaults to 0 until assigned; sent as is_simulator in login requests and in the login
     * report.
     */
    public static int IS_SIMULATOR;

    /**
     * Any exception, including a missing meta-data bundle, is caught and printed and leaves the ""
     * default; a key absent from a present bundle yields Bundle.getString's result for it, which
     * is null.
     */
    public static String getMetaValue(Context ctx, String metaKey) {
        String value = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns false both on failure and when the key is absent, so a missing flag reads the same
     * as an explicit false.
     */
    public static boolean getMetaBooleanValue(Context ctx, String metaKey) {
        boolean value = false;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getBoolean(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取游戏ID
     */
    public static String getGameId(Context ctx) {
        // The ID is read as an int and turned into text, so meta-data 1024 gives "1024" and a
        // missing key gives "0".
        int metaIntValue = getMetaIntValue(ctx, "LTSDK_GAME_ID");
        return metaIntValue + "";
    }

    public static int getMetaIntValue(Context ctx, String metaKey) {
        int value = 0;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getInt(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Boolean getDebug(Context context) {
        return getMetaBooleanValue(context, "LTSDK_DEBUG");
    }

    public static Boolean getDeviceLogin(Context context) {
        return getMetaBooleanValue(context, "LTSDK_DEVICE_LOGIN");
    }

    /**
     * 获取百分比适配默认值
     */
    public static Boolean getPercentReflex(Context context) {
        return getMetaBooleanValue(context, "LTSDK_PERCENT_REFLEX");
    }

    /**
     * Asynchronous: the listener is called only on a successful parse, and may be null; failures
     * only show a toast.
     */
    public static void getH5Url(Context context, H5UrlListener h5UrlListener) {
        String gameId = getGameId(context);
        ServerApi.fetchGamePackage(gameId, new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String packageUrl = object.getString("package_url");
                    if (h5UrlListener != null) {
                        h5UrlListener.onResponse(packageUrl);
                    }

                } catch (Exception e) {
                    // A missing or non-string package_url, or unparsable JSON, is routed into
                    // onError with code 1 so it reaches the same toast.
                    onError(1, e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    public static void setGameKey(Context context) {
        PRODUCT_KEY = getMetaValue(context, "LTSDK_LOGIN_KEY");
    }

    public interface H5UrlListener {
        void onResponse(String packageUrl);
    }

}

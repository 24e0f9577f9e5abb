/*
 * Shared static helpers and message keys. The string constants name the states exchanged with the
 * game's JS layer, along with meta-data and preference keys, and the STATUS ints form a download
 * status scale from 0 to 4. The methods read the package version and manifest meta-data with
 * fallback defaults, read asset text, start an APK install, convert between dp and px using the
 * system density, read the screen size, and keep a first-open agreement flag for each version.
 */
package com.garvefen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bradalix.sdk.util.PreferenceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class SdkUtils {
    public static final String SENSOR_GYRO_START = "sensor_gyro_start";
    public static final String SENSOR_GYRO_END = "sensor_gyro_end";
    public static final String SENSOR_GYRO_BACK = "sensor_gyro_back";
    public static final String SENSOR_MAGNETIC_FIELD_START = "sensor_magnetic_field_start";
    public static final String SENSOR_MAGNETIC_FIELD_END = "sensor_magnetic_field_end";
    public static final String SENSOR_MAGNETIC_FIELD_BACK = "sensor_magnetic_field_back";
    public static final String SENSOR_ACCELEROMETER_START = "sensor_accelerometer_start";
    public static final String SENSOR_ACCELEROMETER_END = "sensor_accelerometer_end";
    public static final String SENSOR_ACCELEROMETER_BACK = "sensor_accelerometer_back";
    public static final String SENSOR_ORIENTATION_START = "sensor_orientation_start";
    public static final String SENSOR_ORIENTATION_END = "sensor_orientation_end";
    public static final String SENSOR_ORIENTATION_BACK = "sensor_orientation_back";
    public static final String SENSOR_ROTATION_ANGLE_START = "sensor_rotation_angle_start";
    public static final String SENSOR_ROTATION_ANGLE_END = "sensor_rotation_angle_end";
    public static final String SENSOR_ROTATION_ANGLE_BACK = "sensor_rotation_angle_back";
    public static final String VIBRATOR = "vibrator";
    public static final String VIBRATOR_START = "vibrator_start";
    public static final String VIBRATOR_END = "vibrator_end";
    public static final String AUDIO_ADD = "audio_add";
    public static final String AUDIO_SUB = "audio_sub";
    public static final String KEY_VOLUME_DOWN_BACK = "key_volume_down_back";
    public static final String KEY_VOLUME_UP_BACK = "key_volume_up_back";
    public static final String AD_TEST = "ad_test";
    public static final String AD_BANNER = "ad_banner";
    public static final String AD_MODULE = "ad_module";
    public static final String AD_NEW_MODULE = "ad_new_module";
    /**
     * Key for the state name in the {state, data} maps that GameSdkHelper builds before calling
     * handleJsCall.
     */
    public static final String STATE_KEY = "state";
    public static final String AD_REWARD = "ad_reward";
    public static final String AD_VIDEO = "ad_video";
    public static final String AD_BANNER_CLOSE = "ad_banner_close";
    public static final String AD_SHOW = "ad_show";
    public static final String AD_CLICKED = "ad_clicked";
    public static final String AD_SKIP ="ad_skip";
    public static final String AD_TIME_OVER = "ad_time_over";
    public static final String AD_CLOSE = "ad_close";
    public static final String AD_ERROR = "ad_error";
    public static final String AD_REWARD_VERIFY = "ad_reward_verify";
    public static final String DOWNLOAD_ACTIVE = "download_active";
    public static final String DOWNLOAD_PAUSED = "download_paused";
    public static final String DOWNLOAD_FAILED = "download_failed";
    public static final String DOWNLOAD_FINISHED = "download_finished";
    public static final String INSTALLED = "installed";
    /**
     * Download status codes, ordered idle 0, active 1, paused 2, failed 3, finished 4.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final String UPDATE_INFO = "update_info";
    public static final String FIRST_OPEN_AGREE = "first_open_agree";
    public static final String LTSDK_DEBUG_KEY = "LTSDK_DEBUG";
    public static final String UMENG_APPKEY_NAME = "UMENG_APPKEY";
    public static final String UMENG_CHANNEL_NAME = "UMENG_CHANNEL";
    /**
     * Key for the payload in the same {state, data} maps.
     */
    public static final String DATA_KEY = "data";
    public static final String KEY = "key";
    public static final String SIGN_KEY = "sign";
    /**
     * Name under which GameSdkHelper registers its generic JS-to-native entry point on the Egret
     * player.
     */
    public static final String CALL_NATIVE = "callNative";
    public static final String SEND_TO_JS = "sendToJS";

    public static final String ONE_VALUE = "1";
    public static final int TIMEOUT_MS = 3000;
    public static final String AD_NAME_KEY = "AD_NAME";
    public static final String PLATFORM_TT_NAME = "穿山甲";
    public static final String PLATFORM_GDT_NAME = "优量汇";
    public static final String LOGIN = "login";
    public static final String LOGIN_BACK = "login_back";
    public static final String WECHAT_BIND = "wechat_bind";
    public static final String WECHAT_BIND_BACK = "wechat_bind_back";
    public static final String WECHAT_SHARE = "wechat_share";
    public static final String WECHAT_SHARE_BACK = "wechat_share_back";
    public static final String GAME_ACCOUNT = "game_account";
    public static final String PAY = "pay";
    public static final String PAY_BACK = "pay_back";
    public static final String LOGOUT = "logout";
    public static final String LOGOUT_BACK = "logout_back";
    public static final String HIDE_LOGO = "hide_logo";
    public static final String MAKE_SIGN = "make_sign";
    public static final String MAKE_SIGN_BACK = "make_sign_back";
    public static final String COPY_TEXT = "copy_text";
    /**
     * Read once from the system resources when the class loads; dpToPx and pxToDp both use it.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Returns 1 if the package lookup throws; the method is synchronized, so concurrent callers
     * are serialized.
     */
    public static synchronized int getVersionCode(Context context) {
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "1.0" if the package lookup throws; the result also forms part of the first-open
     * preference key.
     */
    public static synchronized String getVersionName(Context context) {
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Reads the LTSDK_DEBUG meta-data flag, which is false when absent because getMetaDataBoolean
     * falls back to false.
     */
    public static boolean isDebugMode(Context context) {
        return getMetaDataBoolean(context, LTSDK_DEBUG_KEY);
    }

    /**
     * Returns "" only when the lookup throws, for example when the app has no meta-data bundle; a
     * bundle without the key, or with a non-string value under it, gives Bundle.getString's null
     * instead.
     */
    public static String getMetaDataString(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * A missing key gives Bundle.getInt's default of 0, and a thrown lookup also leaves 0, so
     * callers cannot tell the two apart from a real 0.
     */
    public static int getMetaDataInt(Context context, String key) {
        int value = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * A missing key or a failed lookup both give false.
     */
    public static boolean getMetaDataBoolean(Context context, String key) {
        boolean value = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * 读取assets目录下的cookie.txt文件内容
     */
    public static String readCookie(Context context) {
        return readAssetFile(context, "cookie.txt");
    }


    /**
     * 读取assets文件夹下txt json等文本内容
     *
     * @param fileName 文件名，相对于assets
     */
    public static String readAssetFile(Context context, String fileName) {
        // Lines are joined with no separator, so a file holding "a", newline, "b" returns "ab"; a
        // missing asset returns "".
        BufferedReader bf = null;
        InputStreamReader isr = null;
        StringBuilder sb = new StringBuilder();
        try {

            //打开文件
            isr = new InputStreamReader(context.getAssets()
                    .open(fileName), "UTF-8");
            bf = new BufferedReader(isr);
            String line;

            //将读到的内容添加到缓冲区
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }

        } catch (Exception e) {
            //读取失败时返回已读到的内容
        } finally {

            try {
//关闭输入流和读取流
                if (isr != null)
                    isr.close();
                if (bf != null)
                    bf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * The path depends on the API level. From API 24 the file is shared through a FileProvider
     * whose authority is the package name plus ".FileProvider". From API 26, if the app may not
     * install packages, only the unknown-sources settings screen opens and nothing is installed,
     * so the call has to be made again after the user allows it.
     */
    public static void installApk(final Activity activity, File apkFile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started with the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        //7.0后，要用内容提供器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //8.0后，检测是否允许安装未知来源包
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {

                // The settings intent replaces the install intent that was built so far, so its
                // grant flags are dropped.
                uri = Uri.parse("package:" + activity.getPackageName());
                intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
        } else {
            // Below API 24 a plain file URI is passed to the installer.
            uri = Uri.fromFile(apkFile);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * DENSITY + 0.5f);

    }

    public static int pxToDp(float px) {
        // Rounds the same way: 100 px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (px / DENSITY + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // If there is no window service, the DisplayMetrics stay unfilled and the width returned
        // is 0.
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Same fallback as getScreenWidth: 0 when there is no window service.
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static boolean isFirstOpenAgree(Context context){
        // The key includes the version name, for example "first_open_agree1.0", so each new
        // version asks again; an unset key falls back to the debug flag, so debug builds count as
        // agreed.
        return PreferenceUtil.getInstance().getBoolean(FIRST_OPEN_AGREE + getVersionName(context), isDebugMode(context));
    }

    public static void setFirstOpenAgreed(Context context) {
        // Writes the same version-specific key that isFirstOpenAgree reads.
        PreferenceUtil.getInstance().saveBoolean(FIRST_OPEN_AGREE + getVersionName(context), true);
    }

    public static String getUmengAppKey(Context context) {
        return getMetaDataString(context, UMENG_APPKEY_NAME);
    }

    public static String getUmengChannel(Context context) {
        return getMetaDataString(context, UMENG_CHANNEL_NAME);
    }




}

/*
 * Bridges the game's JavaScript and the native SDK. handleMessage parses each incoming JSON
 * message, and onState then dispatches on its state, on the UI thread, to payment, login, ads,
 * sensors, vibration, WeChat, signing, clipboard or splash handling. Replies go back through the
 * inherited sendState and sendData: some are sent at once (signing), others from listener
 * callbacks (WeChat binding and sharing). Other native code reports login, logout and payment
 * results to the game through the public send methods at the end. AdManager and SensorHandler are
 * created once per manager and share its engine handle.
 */
package com.garvefen.sdk.ad2;

import android.app.Activity;
import android.view.KeyEvent;

import com.garvefen.sdk.GameSdkHelper;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.bean.AdInfo;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKLoginUser;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.wechat.BindListener;
import com.bradalix.sdk.wechat.ShareListener;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the game's messages ({state, data, ...}) by state, on the UI thread, and answers with
 * the *_back states. data may be a JSON object or a JSON string.
 */
public class GameMessageManager extends SendJsManager {
    private static final String TAG = "GameMessageManager";
    /**
     * Used to move dispatch onto the UI thread; the ad and sensor helpers are built from it as
     * well.
     */
    private final Activity activity;
    private final AdManager adManager;
    private final SensorHandler sensorHandler;

    public GameMessageManager(Activity activity, EgretNativeAndroid nativeAndroid) {
        super(nativeAndroid);
        this.activity = activity;
        adManager = new AdManager(activity, nativeAndroid);
        sensorHandler = new SensorHandler(activity, nativeAndroid);
    }

    /**
     * Parsing happens on the calling thread; only the dispatch is moved to the UI thread.
     */
    public void handleMessage(String json) {
        LOG.d(TAG, "receive JS: " + json);
        try {
            // Malformed JSON stops here with a printed stack trace, and the game gets no reply.
            final JSONObject object = new JSONObject(json);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // optString returns "" for a missing key, so a message without a state reaches
                    // the default branch. A data value that is an object comes back as its JSON
                    // text, which is why data may be either an object or a string. The whole
                    // object is passed along for fields that sit beside data.
                    onState(object.optString(SdkUtils.STATE_KEY), object.optString(SdkUtils.DATA_KEY), object);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Most cases turn the data text into the bean their handler expects with Gson; an empty data
     * string makes Gson return null, which is passed on as it is.
     */
    private void onState(String state, String data, JSONObject object) {
        switch (state) {
            case SdkUtils.PAY:
                // Payment results come back later through sendPaySuccess or sendPayFailed.
                SDKHelper.pay(GsonUtil.json2Bean(data, SDKPayParam.class));
                break;
            case SdkUtils.GAME_ACCOUNT:
                SDKHelper.gameAccount(GsonUtil.json2Bean(data, SDKGameAccountParam.class));
                break;
            case SdkUtils.LOGIN:
                // The login result is sent later through sendLoginBack or sendLoginUser.
                GameSdkHelper.getInstance().login();
                break;
            case SdkUtils.LOGOUT:
                SDKHelper.logout();
                break;
            case SdkUtils.AD_TEST:
                // userId and mediaExtra are read from the top level of the message, not from data.
                adManager.showAdChooser(object.optString("userId"), object.optString("mediaExtra"));
                break;
            case SdkUtils.AD_VIDEO:
                adManager.loadFullScreenAd(GsonUtil.json2Bean(data, AdInfo.class));
                break;
            case SdkUtils.AD_REWARD:
                adManager.loadRewardAd(GsonUtil.json2Bean(data, AdInfo.class));
                break;
            case SdkUtils.AD_MODULE:
                adManager.loadInteractionAd(GsonUtil.json2Bean(data, AdInfo.class));
                break;
            case SdkUtils.AD_NEW_MODULE:
                adManager.loadFullScreenSizedAd(GsonUtil.json2Bean(data, AdInfo.class));
                break;
            case SdkUtils.AD_BANNER:
                adManager.loadBannerAd(GsonUtil.json2Bean(data, AdInfo.class));
                break;
            case SdkUtils.AD_BANNER_CLOSE:
                // Takes no data; it only hides the current banner.
                adManager.hideBanner();
                break;
            case SdkUtils.AUDIO_ADD:
                // The volume and sensor cases take no data; each only calls its SensorHandler
                // method.
                sensorHandler.volumeUp();
                break;
            case SdkUtils.AUDIO_SUB:
                sensorHandler.volumeDown();
                break;
            case SdkUtils.SENSOR_GYRO_START:
                sensorHandler.startGyroscope();
                break;
            case SdkUtils.SENSOR_GYRO_END:
                sensorHandler.stopGyroscope();
                break;
            case SdkUtils.SENSOR_MAGNETIC_FIELD_START:
                sensorHandler.startMagneticField();
                break;
            case SdkUtils.SENSOR_MAGNETIC_FIELD_END:
                sensorHandler.stopMagneticField();
                break;
            case SdkUtils.SENSOR_ACCELEROMETER_START:
                sensorHandler.startAccelerometer();
                break;
            case SdkUtils.SENSOR_ACCELEROMETER_END:
                sensorHandler.stopAccelerometer();
                break;
            case SdkUtils.SENSOR_ORIENTATION_START:
                sensorHandler.startOrientation();
                break;
            case SdkUtils.SENSOR_ORIENTATION_END:
                sensorHandler.stopOrientation();
                break;
            case SdkUtils.SENSOR_ROTATION_ANGLE_START:
                sensorHandler.startRotationAngle();
                break;
            case SdkUtils.SENSOR_ROTATION_ANGLE_END:
                sensorHandler.stopRotationAngle();
                break;
            case SdkUtils.VIBRATOR:
                // VIBRATOR gives one short vibration, while VIBRATOR_START and VIBRATOR_END start
                // a pattern and cancel it.
                sensorHandler.vibrateShort();
                break;
            case SdkUtils.VIBRATOR_START:
                sensorHandler.vibratePattern();
                break;
            case SdkUtils.VIBRATOR_END:
                sensorHandler.cancelVibrate();
                break;
            case SdkUtils.WECHAT_BIND:
                // Both outcomes answer under WECHAT_BIND_BACK: a failure with no data, and a
                // success with the code as data.
                SDKHelper.wechatBind(new BindListener() {
                    @Override
                    public void onError() {
                        sendState(SdkUtils.WECHAT_BIND_BACK);
                    }

                    @Override
                    public void onSuccess(String code) {
                        sendData(SdkUtils.WECHAT_BIND_BACK, code);
                    }
                });
                break;
            case SdkUtils.WECHAT_SHARE:
                // The share result goes back as a boolean under WECHAT_SHARE_BACK.
                SDKHelper.wechatShare(GsonUtil.json2Bean(data, SDKShareParam.class), new ShareListener() {
                    @Override
                    public void onError() {
                        sendData(SdkUtils.WECHAT_SHARE_BACK, false);
                    }

                    @Override
                    public void onSuccess() {
                        sendData(SdkUtils.WECHAT_SHARE_BACK, true);
                    }
                });
                break;
            case SdkUtils.MAKE_SIGN:
                // Values are read as strings, so a number keeps its own digits in the sign.
                Map<String, Object> params = new HashMap<String, Object>(GsonUtil.json2Map(data, String.class, String.class));
                // The reply pairs the key copied from the message's top level with the sign
                // computed from data, under SdkUtils.KEY and SdkUtils.SIGN_KEY; it is sent at
                // once, not from a callback.
                Map<String, Object> sign = new HashMap<>();
                sign.put(SdkUtils.KEY, object.optString(SdkUtils.KEY));
                sign.put(SdkUtils.SIGN_KEY, CommonUtil.getSign(params));
                sendData(SdkUtils.MAKE_SIGN_BACK, sign);
                break;
            case SdkUtils.COPY_TEXT:
                // data is copied as text, so a data object reaches the clipboard as its JSON text.
                GameSdkHelper.getInstance().copyToClipboard(data);
                break;
            case SdkUtils.HIDE_LOGO:
                GameSdkHelper.getInstance().hideSplash();
                break;
            default:
                // An unknown state is only logged; the game gets no reply.
                LOG.e(TAG, "unknown state: " + state);
                break;
        }
    }

    /**
     * Only key-up events are reported, so each press sends one message however long the key is
     * held; keys other than volume are ignored.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                sendState(SdkUtils.KEY_VOLUME_UP_BACK);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                sendState(SdkUtils.KEY_VOLUME_DOWN_BACK);
            }
        }
    }

    /**
     * Uses the same state as sendLoginUser but with no data, so the game tells the two apart by
     * whether data is present.
     */
    public void sendLoginBack() {
        sendState(SdkUtils.LOGIN_BACK);
    }

    public void sendLoginUser(SDKLoginUser user) {
        sendData(SdkUtils.LOGIN_BACK, user);
    }

    /**
     * Logout and payment results are sent as booleans under their *_BACK states.
     */
    public void sendLogoutSuccess() {
        sendData(SdkUtils.LOGOUT_BACK, true);
    }

    public void sendLogoutFailed() {
        sendData(SdkUtils.LOGOUT_BACK, false);
    }

    public void sendPaySuccess() {
        sendData(SdkUtils.PAY_BACK, true);
    }

    public void sendPayFailed() {
        sendData(SdkUtils.PAY_BACK, false);
    }
}

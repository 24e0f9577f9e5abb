/*
 * Each test starts the app through play, then sends JSON messages to it either through the Egret
 * interfaces the app registered (callNative, initRole, submitRole, pay) or through
 * GameSdkHelper.handleJsCall. Answers are read back with toGame, which parses every logged
 * sendToJS line under EgretNativeAndroid.TAG and keeps those with the wanted state. play clears
 * the log once startup is done, so list indexes count only messages sent within the test. Between
 * them the tests cover login, roles, pay and logout; both ad platforms; sensors, vibrator, volume
 * keys, WeChat, signing, clipboard and the logo; wrong messages; and the dislike dialog.
 */
package com.garvefen.sdk;

import static com.bradalix.sdk.SdkSession.find;
import static com.bradalix.sdk.SdkSession.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.sdk.dialog.SelectPayDialog;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.standin.StandInServer;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.garvefen.sdk.update.DislikeDialog;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's messages. The app is started as a player starts it (com.MainActivity, the
 * agreement given, permissions granted), logged in through the SDK's dialog against the stand-in
 * server, and then sent messages as the game sends them; what the game receives is read from the
 * Egret stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {
    @Rule
    public final Singletons process = new Singletons();
    private ActivityController<com.MainActivity> controller;
    private com.MainActivity activity;
    private EgretNativeAndroid egret;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void loginRolePayAndLogout() throws Exception {
        play();
        egret.interfaces.get("callNative").callback("{\"state\":\"login\"}");
        // callNative with state login answers with login_back, whose data carries the logged-in
        // uid.
        assertFalse(toGame("login_back").get(0).getJSONObject("data").getString("uid").isEmpty());

        egret.interfaces.get("initRole").callback("{\"createRole\":true,\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":1,\"serverId\":\"s1\",\"serverName\":\"one\",\"createTime\":\"1700000000\"}");
        // Creating a role sets role_type to 2 on the saved game account, and a later submitRole
        // moves it to 3.
        assertEquals(2, (int) PreferenceUtil.getInstance().getGameAccount().getRole_type());
        egret.interfaces.get("submitRole").callback("{\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":2,\"serverId\":\"s1\",\"serverName\":\"one\",\"createTime\":\"1700000000\"}");
        assertEquals(3, (int) PreferenceUtil.getInstance().getGameAccount().getRole_type());

        // realName must come before pay, or the order is refused as for a trial account.
        SdkSession.realName();
        egret.interfaces.get("pay").callback("{\"orderId\":\"cp-9\",\"price\":600,\"productId\":\"g1\","
                + "\"productName\":\"60 gems\",\"transStr\":{\"id\":\"t1\"}}");
        ListView channels = showing(SelectPayDialog.class).findViewById(R.id.ylhd_select_pay_list);
        // Row 0 is the page channel; the wait ends once its activity has started.
        channels.getAdapter().getView(0, null, channels).performClick();
        Wait.until(() -> shadowOf(activity).getNextStartedActivity() != null);
        StandInServer.markPaid("cp-9");
        // Pausing and resuming drives the activity's lifecycle so the SDK checks the order, now
        // marked paid, and answers pay_back with true.
        controller.pause().resume();
        Wait.until(() -> !toGame("pay_back").isEmpty());
        assertTrue(toGame("pay_back").get(0).getBoolean("data"));

        egret.interfaces.get("callNative").callback("{\"state\":\"logout\"}");
        // Logout asks for confirmation in an AlertDialog2; after confirming, logout_back is true
        // and the login dialog is shown again.
        showing(AlertDialog2.class).findViewById(R.id.ylhd_alert_confirm).performClick();
        Wait.until(() -> !toGame("logout_back").isEmpty());
        assertTrue(toGame("logout_back").get(0).getBoolean("data"));
        showing(LoginDialog.class);
    }

    @Test
    public void adsOfBothPlatformsAnswerTheGame() throws Exception {
        play();
        game("{\"state\":\"ad_test\",\"userId\":\"u7\",\"mediaExtra\":\"m7\"}");
        // ad_test opens a chooser list; item 1 starts the chooser's own ad, whose code id starts
        // with YOUR_ and which carries the userId given here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String[] kinds = {"ad_video", "ad_reward", "ad_module", "ad_new_module", "ad_banner"};
        for (String platform : new String[]{"穿山甲", "优量汇"}) {
            for (String kind : kinds) {
                game("{\"state\":\"" + kind + "\",\"data\":{\"name\":\"" + platform + "\",\"codeId\":\"" + platform
                        + kind + "\",\"width\":600,\"height\":90}}");
            }
        }
        // Eleven distinct code ids: five kinds on each of two platforms plus the chooser's ad.
        Wait.until(() -> codeIds("ad_show").size() == 11);
        for (JSONObject show : toGame("ad_show")) { // the chooser's ad carries the game's user
            JSONObject ad = show.getJSONObject("data");
            if (ad.getString("codeId").startsWith("YOUR_")) assertEquals("u7", ad.getString("userId"));
        }
        assertTrue(adOnScreen(activity.getWindow().getDecorView()));
        // Each ad dialog still showing is clicked through its first content child and then
        // dismissed, which produces the click, close and download messages checked below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
                dialog.dismiss();
            }
        }
        // Nine ads report ad_close, and one download reports finished.
        Wait.until(() -> codeIds("ad_close").size() == 9 && codeIds("download_finished").size() == 1);
        assertEquals(new HashSet<>(Arrays.asList("穿山甲ad_module", "优量汇ad_video", "优量汇ad_module", "优量汇ad_new_module")),
                codeIds("ad_clicked"));
        assertEquals(new HashSet<>(Arrays.asList("穿山甲ad_module")), codeIds("download_active"));
        assertEquals(new HashSet<>(Arrays.asList("穿山甲ad_reward", "优量汇ad_reward", "YOUR_PANGLE_CODE_ID_2")),
                codeIds("ad_reward_verify"));

        // ad_banner_close takes the banner, the last ad view on the activity window, off the
        // screen.
        game("{\"state\":\"ad_banner_close\"}");
        assertFalse(adOnScreen(activity.getWindow().getDecorView()));
    }

    @Test
    public void deviceMessages() throws Exception {
        play();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        String[] names = {"gyro", "magnetic_field", "accelerometer", "orientation"};
        int[] types = {Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION};
        // Registering the sensors first lets getDefaultSensor return them when each start message
        // asks for one.
        for (int type : types) sensors.addSensor(ShadowSensor.newInstance(type));
        for (int i = 0; i < names.length; i++) {
            game("{\"state\":\"sensor_" + names[i] + "_start\"}");
            sensors.sendSensorEventToListeners(event(sensorManager.getDefaultSensor(types[i]), 1f, 2f, 3f));
            // JSON writes the floats as 1.0, 2.0 and 3.0, so ".0" is stripped before comparing
            // with [1,2,3].
            assertEquals("[1,2,3]", toGame("sensor_" + names[i] + "_back").get(0).getJSONArray("data").toString()
                    .replace(".0", ""));
            // Each end message unregisters its listener, so none are left before the next sensor
            // starts.
            game("{\"state\":\"sensor_" + names[i] + "_end\"}");
            assertTrue(sensors.getListeners().isEmpty());
        }
        game("{\"state\":\"sensor_rotation_angle_start\"}");
        // The angles need both an accelerometer and a magnetic reading: gravity of 9.8 along z,
        // with a field along +y and pointing down, puts the device flat and facing north.
        sensors.sendSensorEventToListeners(event(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 0f, 0f, 9.8f));
        sensors.sendSensorEventToListeners(event(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 0f, 20f, -40f));
        JSONArray angles = toGame("sensor_rotation_angle_back").get(0).getJSONArray("data");
        assertEquals(0, angles.getDouble(0), 0.1); // pitch, roll, azimuth of a phone flat on a table, facing north
        assertEquals(0, angles.getDouble(1), 0.1);
        assertEquals(0, angles.getDouble(2), 0.1);
        game("{\"state\":\"sensor_rotation_angle_end\"}");
        assertTrue(sensors.getListeners().isEmpty());

        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        game("{\"state\":\"vibrator_start\"}");
        assertTrue(vibrator.isVibrating());
        // Repeat 0 keeps the pattern going until vibrator_end; the plain vibrator message uses -1,
        // which plays it only once.
        assertEquals(0, vibrator.getRepeat());
        game("{\"state\":\"vibrator_end\"}");
        assertFalse(vibrator.isVibrating());
        game("{\"state\":\"vibrator\"}");
        assertEquals(-1, vibrator.getRepeat());

        // Both go to AudioManager.adjustVolume, which reaches the media session service: nothing
        // here shows its effect, so these only show that the messages run.
        game("{\"state\":\"audio_add\"}");
        game("{\"state\":\"audio_sub\"}");

        // Key down sends nothing; each volume key is answered once, on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(toGame("key_volume_up_back").isEmpty());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, toGame("key_volume_up_back").size());
        assertEquals(1, toGame("key_volume_down_back").size());

        game("{\"state\":\"wechat_bind\"}");
        game("{\"state\":\"wechat_share\",\"data\":{\"type\":1,\"title\":\"t\",\"description\":\"d\",\"url\":\"http://x/\"}}");
        assertTrue(toGame("wechat_bind_back").get(0).isNull("data")); // no WeChat app here
        assertFalse(toGame("wechat_share_back").get(0).getBoolean("data"));

        // make_sign takes its data as a JSON string; the number 1 for a must sign the same as the
        // string "1", and the key comes back unchanged beside the sign.
        game("{\"state\":\"make_sign\",\"key\":\"k1\",\"data\":\"{\\\"b\\\":\\\"x\\\",\\\"a\\\":1}\"}");
        Map<String, Object> params = new HashMap<>();
        params.put("a", "1");
        params.put("b", "x");
        JSONObject sign = toGame("make_sign_back").get(0).getJSONObject("data");
        assertEquals("k1", sign.getString("key"));
        assertEquals(CommonUtil.getSign(params), sign.getString("sign"));

        game("{\"state\":\"copy_text\",\"data\":\"GIFT-42\"}");
        assertEquals("GIFT-42", SdkSession.clipboard(activity));

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The logo is the last child of the content view and an ImageView.
        View logo = content.getChildAt(content.getChildCount() - 1);
        assertTrue(logo instanceof ImageView && logo.isShown());
        game("{\"state\":\"hide_logo\"}");
        assertFalse(logo.isShown());
    }

    @Test
    public void wrongMessagesGetNoOrAnErrorAnswer() throws Exception {
        play();
        game("{\"state\":\"no_such_state\"}");
        egret.interfaces.get("pay").callback("{\"price\":600,\"productId\":\"g1\",\"productName\":\"60 gems\","
                + "\"transStr\":{\"id\":\"t1\"}}"); // no orderId: the pay failed
        // The unknown state adds no log line at all: the single entry under the Egret tag is the
        // pay_back false answer to the pay without an orderId.
        assertEquals(1, ShadowLog.getLogsForTag(EgretNativeAndroid.TAG).size());
        assertFalse(toGame("pay_back").get(0).getBoolean("data"));

        egret.interfaces.get("submitRole").callback("{\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":2,\"serverId\":\"s1\",\"serverName\":\"one\",\"createTime\":\"1700000000\"}");
        // This pay also lacks an order id, so the SDK callback logs 订单号不能为空, the game gets false,
        // and the channel list never shows.
        game("{\"state\":\"pay\",\"data\":{\"amount\":\"6.0\",\"goods_id\":\"g1\",\"goods_desc\":\"60 gems\"}}");
        assertFalse(toGame("pay_back").get(1).getBoolean("data"));
        assertTrue(SdkSession.logged("SDKCallBack", "订单号不能为空"));
        assertNull(find(SelectPayDialog.class));

        game("{\"state\":\"ad_reward\",\"data\":{\"name\":\"穿山甲\"}}"); // no code id
        // Ad errors arrive asynchronously, so the test waits for the first one.
        Wait.until(() -> !toGame("ad_error").isEmpty());
        assertEquals(40004, toGame("ad_error").get(0).getJSONObject("data").getInt("code"));
    }

    /** The custom dislike dialog lists the filter words; laying out its rows tells the list of no data change. */
    @Test
    public void dislikeDialogListsFilterWords() {
        // A plain Activity is enough, since the dialog only needs a host window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DislikeDialog dialog = new DislikeDialog(host, new DislikeInfo() {
            public List<FilterWord> getFilterWords() {
                return Arrays.asList(new FilterWord("不感兴趣", null), new FilterWord("重复出现", null));
            }

            public PersonalizationPrompt getPersonalizationPrompt() {
                return null;
            }
        });
        dialog.show();
        ListView words = dialog.findViewById(R.id.lv_dislike_custom);
        AtomicInteger changes = new AtomicInteger();
        words.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        // Idling lays out the list rows; an adapter that notified a change while binding a row
        // would be counted here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重复出现", ((TextView) words.getChildAt(1)).getText().toString());
        assertEquals(0, changes.get());
    }

    /**
     * Builds a sensor event with the given values and a fixed high accuracy and timestamp.
     */
    private static SensorEvent event(Sensor sensor, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setTimestamp(1).build();
    }

    /**
     * Starts the app as a player does and logs in through the SDK's dialog (quick register).
     * Returns once the game has started.
     */
    private void play() {
        controller = startGame();
        activity = controller.get();
        // nativeAndroid is the activity's field holding the Egret object; the tests call the
        // interfaces registered on it directly.
        egret = ReflectionHelpers.getField(activity, "nativeAndroid");
        // Clearing the log drops the startup messages, so toGame lists start with this test's
        // messages.
        ShadowLog.clear();
    }

    /** The app started with its permissions granted and agreed, logged in by quick register, its game started. */
    static ActivityController<com.MainActivity> startGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the agreement flag are set before the activity is built, because setup
        // runs its create, start and resume at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SdkUtils.setFirstOpenAgreed(app);
        ActivityController<com.MainActivity> controller = Robolectric.buildActivity(com.MainActivity.class).setup();
        EgretNativeAndroid egret = ReflectionHelpers.getField(controller.get(), "nativeAndroid");
        // register completes the quick register on the login dialog; callNative is registered only
        // once the game has started after that login.
        SdkSession.register();
        Wait.until(() -> egret.interfaces.containsKey("callNative"));
        return controller;
    }

    /** The code ids of the ads that told the game this state. */
    private static Set<String> codeIds(String state) {
        Set<String> ids = new HashSet<>();
        // A set, so repeated reports from one ad count once and sizes count distinct ads.
        for (JSONObject message : toGame(state)) ids.add(message.optJSONObject("data").optString("codeId"));
        return ids;
    }

    /** Whether a stand-in ad ("广告") shows in this view. */
    private static boolean adOnScreen(View view) {
        // Depth-first search for a shown TextView whose text is exactly 广告.
        if (view instanceof TextView && "广告".contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (adOnScreen(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void game(String json) {
        GameSdkHelper.getInstance().handleJsCall(json);
    }

    /** The messages with this state that reached the game, in order. */
    private static List<JSONObject> toGame(String state) {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretNativeAndroid.TAG)) {
            // Only lines beginning with "sendToJS: {" are messages to the game; other lines under
            // the tag are skipped.
            if (item.msg.startsWith("sendToJS: {")) {
                try {
                    JSONObject message = new JSONObject(item.msg.substring("sendToJS: ".length()));
                    if (message.getString("state").equals(state)) messages.add(message);
                } catch (Exception e) {
                    // A message that cannot be parsed, or has no state, fails the test instead of
                    // being dropped.
                    throw new AssertionError(e);
                }
            }
        }
        return messages;
    }
}

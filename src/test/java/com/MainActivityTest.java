/*
 * Robolectric tests that launch MainActivity against a local StandInServer and follow the launch
 * path through the agreement, permissions, splash ad, ad config, update check, login and game
 * start. The server starts once for the class, and each test resets it and marks the agreement as
 * accepted. Fields such as splashAd, failOnce, staleOnce and apkVersion choose what the server
 * returns or how it fails. Steps that finish asynchronously are awaited with Wait.until before
 * asserting.
 */
package com;

import static com.bradalix.sdk.SdkSession.logged;
import static com.bradalix.sdk.SdkSession.showing;
import static com.bradalix.sdk.SdkSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.permission.PermissionActivity;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.standin.StandInServer;
import com.garvefen.sdk.GameApplication;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.update.FirstRunDialog;
import com.garvefen.sdk.update.PromptDialog;
import com.umeng.commonsdk.UMConfigure;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The launcher activity from the app's start: agreement, permissions, splash ads, update check, login, game. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Singletons process = new Singletons();
    private Application app;

    @BeforeClass
    public static void server() {
        // Runs once for the class; loginStartsGameWithInterfaces calls start() again and uses the
        // result as the server's base URL.
        StandInServer.start();
    }

    /** Each test is a fresh start of an installed, agreed app: no splash offered, nobody logged in. */
    @Before
    public void freshStart() {
        app = RuntimeEnvironment.getApplication();
        // Resets the server's per-test choices before each test sets its own.
        StandInServer.reset();
        // A null value leaves the ad config without a splash entry, so tests go straight to the
        // main screen unless they set one.
        StandInServer.splashAd = null;
        // Stores the agreement so FirstRunDialog is not shown;
        // firstRunAgreementLinkAgreeAndNotAgain clears it again.
        SdkUtils.setFirstOpenAgreed(app);
    }

    /** Leaves no splash choice of these tests to the next ones. */
    @After
    public void cleanUp() {
        StandInServer.reset();
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // Granting the permissions up front keeps the permission request from interrupting
        // start-up; deniedPermissionsPromptOpensSettings builds the activity without this helper
        // so that it sees the request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup() takes the activity through creation to resumed and visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private MainActivity startToMainScreen() {
        MainActivity activity = start(new Intent()).get();
        // loadTips exists only on the main screen, so its presence marks the end of the agreement,
        // permission and splash steps.
        Wait.until(() -> activity.findViewById(R.id.loadTips) != null);
        return activity;
    }

    /** The game URL the Egret runtime was initialised with, once the game has started. */
    private static String gameUrl() {
        // The engine logs "initialize: " followed by the game URL; the first such entry supplies
        // the URL.
        Wait.until(() -> logged(EgretNativeAndroid.TAG, "initialize: "));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretNativeAndroid.TAG)) {
            if (item.msg.startsWith("initialize: ")) return item.msg.substring("initialize: ".length());
        }
        return null;
    }

    @Test
    public void appStartReadiesSdkAdsAndUmeng() {
        // The application class, the preferences, the HTTP client, the ad SDK and UMConfigure must
        // all be set up by app start alone.
        assertTrue(app instanceof GameApplication);
        assertNotNull(PreferenceUtil.getInstance());
        assertNotNull(OkHttpUtils.getClient());
        Wait.until(() -> logged("AdSdk", "TTAdSdk init success"));
        assertTrue(logged("AdSdk", "gdt_appId:1100001"));
        assertEquals("tymmchl1zvuok9vzokuz0609", UMConfigure.sAppkey);
    }

    @Test
    public void firstRunAgreementLinkAgreeAndNotAgain() {
        // The preference key includes the version name, so setting it to false for this version
        // brings the dialog back.
        PreferenceUtil.getInstance().saveBoolean(SdkUtils.FIRST_OPEN_AGREE + SdkUtils.getVersionName(app), false);
        MainActivity activity = start(new Intent()).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FirstRunDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.first_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the agreement text must open WebViewActivity with the
        // agreement URL.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.example/wap/agreement", page.getStringExtra("url"));

        // Agreeing dismisses the dialog, stores the agreement and lets start-up continue to the
        // main screen.
        dialog.findViewById(R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SdkUtils.isFirstOpenAgree(app));
        Wait.until(() -> activity.findViewById(R.id.loadTips) != null);

        // A second start must show no new FirstRunDialog; the loop accepts only the one already
        // dismissed.
        start(new Intent());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown == dialog || !(shown instanceof FirstRunDialog));
        }
    }

    /** Denied -> the prompt, whose confirm opens the app's permission settings; the app goes on to the main screen. */
    @Test
    public void deniedPermissionsPromptOpensSettings() {
        // Built without the granted permissions, so the activity launches PermissionActivity,
        // whose intent drives the request below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        ask.onRequestPermissionsResult(1, asked, new int[asked.length]);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        // The prompt must carry the permission title before its confirm button is clicked.
        assertEquals("权限提示", text(prompt, R.id.ylhd_alert_title));
        prompt.findViewById(R.id.ylhd_alert_confirm).performClick();
        PermissionActivity setting = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        // The settings PermissionActivity opens the app's details screen for a result.
        Intent settings = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // Start-up continues to the main screen whatever the outcome.
        Wait.until(() -> activity.findViewById(R.id.loadTips) != null);
    }

    /** The Pangle splash in splash_container; its skip goes on to the main screen. */
    @Test
    public void pangleSplashThenMainScreen() {
        // With this splash choice the ad view is added to splash_container.
        StandInServer.splashAd = "穿山甲";
        MainActivity activity = start(new Intent()).get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        Wait.until(() -> container.getChildCount() > 0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertNotNull(activity.findViewById(R.id.loadTips));
    }

    @Test
    public void gdtSplashCountsDownOnItsSkipView() {
        StandInServer.splashAd = "优量汇";
        MainActivity activity = start(new Intent()).get();
        TextView skip = activity.findViewById(R.id.skip_view_text);
        // Waits until the countdown text has its seconds suffix; the first value must be the skip
        // label followed by " 5S".
        Wait.until(() -> skip.getText().toString().endsWith("S"));
        assertEquals(activity.getString(R.string.click_to_skip) + " 5S", skip.getText().toString());
        // Skipping must lead straight to the main screen.
        activity.findViewById(R.id.skip_view).performClick();
        assertNotNull(activity.findViewById(R.id.loadTips));
    }

    @Test
    public void adConfigErrorGoesToMainScreen() {
        // failOnce makes the named path fail once; a failed ad-config request must not block
        // start-up.
        StandInServer.failOnce = "ad/getConfig";
        startToMainScreen();
    }

    @Test
    public void unknownSplashProviderGoesToMainScreen() {
        // A splash provider the app does not handle must also lead to the main screen.
        StandInServer.splashAd = "其他";
        startToMainScreen();
    }

    /** A deep link and a clicked splash are told to the game. */
    @Test
    public void deepLinkAndSplashClickReachGameUrl() {
        StandInServer.splashAd = "穿山甲";
        // Launched through a deep link with the app's scheme.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("tyjkand://open"));
        MainActivity activity = start(view).get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        Wait.until(() -> container.getChildCount() > 0);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The ad is clicked first and then skipped, so both the click and the deep link are
        // reflected in the game URL.
        ad.performClick();
        ad.getChildAt(1).performClick();
        // As in loginStartsGameWithInterfaces, this comes before the game URL is read from the
        // log.
        SdkSession.register();
        String url = gameUrl();
        // Both flags must appear in the query string of the game URL.
        assertTrue(url, url.contains("splashAdClicked=true&browserScheme=true&"));
    }

    /** No splash entry in the ad config: straight to the main screen. */
    @Test
    public void mainScreenTipProgressAndButtons() {
        MainActivity activity = startToMainScreen();
        TextView tips = activity.findViewById(R.id.loadTips);
        ProgressBar progress = activity.findViewById(R.id.barprogress);
        Wait.until(() -> tips.getText().length() > 0);
        // The progress bar counts in percent.
        assertEquals(100, progress.getMax());
        Wait.until(() -> PreferenceUtil.getInstance().getSDKInitInfo() != null); // the WeChat id wechat_bind reads

        // Clicks all six buttons on the main screen; the asserts below show that they include
        // signing, WeChat binding and the ad chooser.
        for (int id : new int[]{R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6}) {
            activity.findViewById(id).performClick();
        }
        // The engine log also records messages sent to the game, so the replies can be found
        // there.
        Wait.until(() -> logged(EgretNativeAndroid.TAG, "make_sign_back"));
        assertTrue(logged(EgretNativeAndroid.TAG, "wechat_bind_back"));
        // The ad chooser must be the most recent alert dialog.
        assertEquals("选择广告方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The changed files (all: the app has no assets/game) one by one, then login; a second start finds them equal. */
    @Test
    public void updateDownloadsChangedFilesOnlyOnce() {
        // The first start downloads every file, so progress reaches 100; the second start finds
        // the files equal and downloads nothing, so progress stays at 0.
        assertEquals(100, progressAtLogin());
        assertEquals(0, progressAtLogin());
    }

    private int progressAtLogin() {
        MainActivity activity = startToMainScreen();
        TextView tips = activity.findViewById(R.id.loadTips);
        // The login tip marks the end of the update step.
        Wait.until(() -> "正在登录账号...".equals(tips.getText().toString()));
        // Game files are stored under bc_game, by the host and path of their URL.
        assertTrue(new File(activity.getExternalFilesDir("bc_game"), "http/localhost/game/js/main.js").exists());
        return ((ProgressBar) activity.findViewById(R.id.barprogress)).getProgress();
    }

    @Test
    public void newerApkDownloadsWithProgressThenInstalls() {
        // A version newer than the installed one makes the app download the package.
        StandInServer.apkVersion = 7;
        // With install permission, the app goes on to the install screen.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity activity = startToMainScreen();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider.
        assertEquals("com.bc.tyjkand.FileProvider", install.getData().getAuthority());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.barprogress)).getProgress());
        assertEquals("正在下载资源包", ((TextView) activity.findViewById(R.id.loadTips)).getText().toString());
    }

    @Test
    public void newerApkWithoutInstallPermissionOpensUnknownSources() {
        StandInServer.apkVersion = 7;
        // Without install permission, the app opens the unknown-sources settings instead.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity activity = startToMainScreen();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void updateServerErrorRetries() {
        // The update check fails once; the single button on the error prompt retries it, and the
        // second try leads on to login.
        StandInServer.failOnce = "app/resources/update";
        MainActivity activity = startToMainScreen();
        Dialog error = showing(PromptDialog.class);
        assertEquals("错误提示", text(error, R.id.ylhd_alert_title));
        error.findViewById(R.id.ylhd_alert_single).performClick();
        TextView tips = activity.findViewById(R.id.loadTips);
        Wait.until(() -> "正在登录账号...".equals(tips.getText().toString()));
    }

    /** A resource whose download fails, then one that is not the copy package.json lists: each the retry prompt, not login. */
    @Test
    public void resourceDownloadFailedOrChangedRetries() throws Exception {
        // The first download of main.js fails and the second returns content that differs from the
        // listed copy; each raises the error prompt, and the third try succeeds.
        StandInServer.failOnce = "cdn/js/main.js";
        StandInServer.staleOnce = "cdn/js/main.js";
        MainActivity activity = startToMainScreen();
        TextView tips = activity.findViewById(R.id.loadTips);
        // One prompt for each fault, each dismissed with its retry button.
        for (int i = 0; i < 2; i++) {
            Dialog error = showing(PromptDialog.class);
            assertEquals("错误提示", text(error, R.id.ylhd_alert_title));
            error.findViewById(R.id.ylhd_alert_single).performClick();
        }
        Wait.until(() -> "正在登录账号...".equals(tips.getText().toString()));
        File main = new File(activity.getExternalFilesDir("bc_game"), "http/localhost/game/js/main.js");
        // The file that is finally kept must be the listed copy.
        assertEquals("console.log('game');", new String(Files.readAllBytes(main.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void loginStartsGameWithInterfaces() {
        MainActivity activity = startToMainScreen();
        SdkSession.register();
        String url = gameUrl();
        // The game URL must begin with the local page, the native flag, and hosts set to the
        // server base plus cdn/.
        assertTrue(url, url.startsWith("http://localhost/game/index.html?native=1&hosts=" + StandInServer.start() + "cdn/&"));
        // The activity's private engine field is read through reflection.
        EgretNativeAndroid egret = ReflectionHelpers.getField(activity, "nativeAndroid");
        // The game must have these JavaScript interfaces registered.
        assertTrue(egret.interfaces.keySet().containsAll(Arrays.asList("callNative", "pay", "initRole", "submitRole")));
        // Once the game starts, the main-screen views are gone.
        assertNull(activity.findViewById(R.id.loadTips));
    }

    @Test
    public void backKeyAsksToExitAndLifecycleReachesEgret() {
        ActivityController<MainActivity> controller = start(new Intent());
        Activity activity = controller.get();
        Wait.until(() -> activity.findViewById(R.id.loadTips) != null);
        // Both the down and up events of the back key must be consumed, leaving the activity open
        // with the exit confirmation showing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertEquals("退出游戏", text(showing(AlertDialog2.class), R.id.ylhd_alert_title));

        // Clears the log so that only the lifecycle calls below are counted.
        ShadowLog.clear();
        // Pausing and resuming the activity must both be passed on to the engine.
        controller.pause().resume();
        assertTrue(logged(EgretNativeAndroid.TAG, "pause") && logged(EgretNativeAndroid.TAG, "resume"));
    }
}

/*
 * End-to-end tests of the login SDK. Each test gets a fresh process through the Singletons rule, a
 * new Activity, and an SDKHelper.init whose callbacks Calls records. The test then drives
 * SDKHelper and the SDK's dialogs by clicking and typing into their real views while StandInServer
 * answers the HTTP calls. Asynchronous results are awaited with Wait.until, next() takes the
 * game's callbacks in order, and SMS codes are read back from the server's log lines in ShadowLog.
 * Tests that act out a restart call Singletons.settleAndDrop() and then launch() again.
 */
package com.bradalix.sdk;

import static com.bradalix.sdk.SdkSession.find;
import static com.bradalix.sdk.SdkSession.showing;
import static com.bradalix.sdk.SdkSession.text;
import static com.bradalix.sdk.SdkSession.toast;
import static com.bradalix.sdk.SdkSession.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.AccountPwdInfo;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.ChangePasswordDialog;
import com.bradalix.sdk.dialog.LoadingDialog;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.sdk.dialog.MineDialog;
import com.bradalix.sdk.dialog.PhoneCodeDialog;
import com.bradalix.sdk.dialog.RegisterSuccessDialog;
import com.bradalix.sdk.dialog.ReportRequiteDialog;
import com.bradalix.sdk.dialog.SelectPayDialog;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.flow.LoginManager;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.ui.login.LoginTipsWindow;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The login SDK as the game drives it through SDKHelper, against the stand-in server,
 * with the SDK's dialogs and windows worked through their own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {
    @Rule
    public final Singletons process = new Singletons();
    private Activity activity;
    private Calls calls;
    /**
     * For each phone, how many SMS log lines have been used so far, so smsCode waits for a new
     * message instead of returning an old code again.
     */
    private final Map<String, Integer> smsSeen = new HashMap<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** A new activity hosts the SDK, which the game initialises. */
    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the SDK's dialogs and
        // windows have a resumed activity to sit on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        calls = new Calls();
        SDKHelper.init(activity, calls);
        // Every test begins with initSuccess already taken off the list, so the test's own next()
        // calls see only later callbacks.
        next("initSuccess");
    }

    @Test
    public void initFetchesTheServerConfig() {
        assertEquals("initSuccess", calls.last);
        // This checks that the init answer was stored in preferences, not merely reported to the
        // game.
        assertEquals(1, PreferenceUtil.getInstance().getSDKInitInfo().getAssistive_touch());
    }

    @Test
    public void refusedInitKeepsLoginShut() {
        // Clearing the state launch() built returns the SDK to its state before any init.
        Singletons.settleAndDrop();
        // a game that calls in before any init has no callback to hear of it, and must not crash
        SDKManager.getInstance().login();
        SDKManager.getInstance().quickLogout();
        SDKManager.getInstance().pay(new SDKPayParam());
        // Only the next appinit call is refused. Its code and message reach initFailed unchanged,
        // and the login that follows fails at once with code 1.
        StandInServer.refuseNext("api/appinit", 50000, "游戏不存在");
        calls = new Calls();
        SDKHelper.init(activity, calls);
        assertEquals("initFailed 50000 游戏不存在", next("initFailed"));
        SDKHelper.login();
        assertEquals("loginFailed 1 SDK尚未初始化", next("loginFailed"));
    }

    @Test
    public void loginByPhoneAndSmsCode() {
        SDKHelper.login();
        LoginDialog login = showing(LoginDialog.class);
        // The agreement link starts WebViewActivity with a url extra; the test checks the intent
        // only and never builds that activity.
        click(login, R.id.login_question);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("h5/agreement"));

        loginByPhone("13800000001");
        // The get-code button now shows a countdown ending in " S", left running after the dialog
        // closed.
        assertTrue(text(login, R.id.login_phone_get_code).endsWith(" S"));
        assertFalse(login.isShowing());
        // calls.last reads "loginSuccess uid token", so fields 1 and 2 must equal what the SDK
        // saved.
        assertEquals(PreferenceUtil.getInstance().getUid(), calls.last.split(" ")[1]);
        assertEquals(PreferenceUtil.getInstance().getToken(), calls.last.split(" ")[2]);
        assertNotNull(window(R.id.ylhd_float_image));
        // A phone login also puts up the float ball window and an alert over the game, which other
        // tests use as their starting point.
        assertEquals("试玩模式说明", text(showing(AlertDialog2.class), R.id.ylhd_alert_title));
    }

    @Test
    public void wrongCodeAndWrongPasswordStayInTheDialog() {
        SDKHelper.login();
        LoginDialog login = showing(LoginDialog.class);
        click(login, R.id.login_phone_tab_layout);
        type(login, R.id.login_phone_et, "13800000002");
        click(login, R.id.login_phone_get_code);
        smsCode("13800000002");
        // A wrong code makes login fail with 50003. The error also shows as a toast, and the
        // dialog stays up for the account tab below.
        type(login, R.id.login_phone_code_et, "000000x");
        click(login, R.id.login_phone_btn);
        assertEquals("loginFailed 50003 验证码错误", next("loginFailed"));
        assertEquals("验证码错误", toast());

        // The tabs switch within the same dialog; an unknown account with a wrong password fails
        // with 50002.
        click(login, R.id.login_account_tab_layout);
        type(login, R.id.login_account_et, "nobody");
        type(login, R.id.login_account_password_et, "wrong1");
        click(login, R.id.login_account_btn);
        assertEquals("loginFailed 50002 账号或密码错误", next("loginFailed"));
        assertEquals("账号或密码错误", toast());
        assertTrue(login.isShowing());
    }

    @Test
    public void quickRegisterThenBindPhone() {
        // register() returns the generated account read from the success dialog, which also shows
        // the chosen password back after a label.
        String account = register("secret1");
        RegisterSuccessDialog done = showing(RegisterSuccessDialog.class);
        assertEquals("密码： secret1", text(done, R.id.register_success_password));
        // Choosing to bind a phone logs in first, then opens the phone-code dialog in its bind
        // mode.
        click(done, R.id.register_success_binding_phone);
        next("loginSuccess");
        assertEquals(account, PreferenceUtil.getInstance().getUserInfo().getAccount());

        PhoneCodeDialog bind = showing(PhoneCodeDialog.class);
        assertEquals("绑定手机", text(bind, R.id.phone_code_title));
        enterCode(bind, "13800000003");
        // The bind result arrives over HTTP, so the toast is polled instead of read at once.
        Wait.until(() -> "绑定手机成功~".equals(toast()));
        assertEquals("13800000003", PreferenceUtil.getInstance().getUserInfo().getBind_phone());
    }

    @Test
    public void savedAccountsDropDownFillsAndClears() {
        // Two accounts are registered and each logged out, so the saved list holds both, with the
        // second as the one used last.
        String first = register("secret2");
        click(showing(RegisterSuccessDialog.class), R.id.register_success_enter);
        logout();
        String second = register("secret3");
        click(showing(RegisterSuccessDialog.class), R.id.register_success_enter);
        logout();

        SDKHelper.login();
        LoginDialog login = showing(LoginDialog.class);
        click(login, R.id.login_account_tab_layout);
        // The account field is filled in advance with the account used last.
        assertEquals(second, text(login, R.id.login_account_et));
        // Clicking a row fills both the account and the password from that saved entry.
        click(accountRow(login, first), R.id.account_item_layout);
        assertEquals(first, text(login, R.id.login_account_et));
        assertEquals("secret2", text(login, R.id.login_account_password_et));
        click(login, R.id.login_account_btn);
        next("loginSuccess");
        assertEquals(first, PreferenceUtil.getInstance().getUserInfo().getAccount());

        logout();
        SDKHelper.login();
        // The clean button in a row removes that account from the saved list in preferences.
        click(accountRow(showing(LoginDialog.class), second), R.id.account_item_clean);
        for (AccountPwdInfo saved : PreferenceUtil.getInstance().getAccountPwdInfoList()) {
            assertFalse(second.equals(saved.getAccount()));
        }
    }

    @Test
    public void reportRewardsShowAfterLogin() {
        // The user JSON is written by hand with one report entry. Its field names, repot_role
        // included, must match UserInfo's fields for Gson to fill them.
        UserInfo info = GsonUtil.json2Bean("{\"uid\":\"7\",\"token\":\"t7\",\"report_requite\":"
                + "[{\"repot_role\":\"role-x\",\"type\":\"外挂\",\"update_at\":\"2026-12-01\"}]}", UserInfo.class);
        // Calling LoginManager directly skips the server, so both the reward dialog and the game's
        // loginSuccess come from onLoginSuccess alone.
        new LoginManager().onLoginSuccess(info, "");
        ListView list = showing(ReportRequiteDialog.class).findViewById(R.id.report_requite_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(calls.has("loginSuccess 7 t7"));
    }

    @Test
    public void savedTokenLogsInOnTheNextStart() {
        loginByPhone("13800000004");
        String uid = PreferenceUtil.getInstance().getUid();
        // Only the in-memory instances are dropped, so the saved token in preferences survives, as
        // across a restart of the process.
        Singletons.settleAndDrop();
        // launch() makes a new activity and inits the SDK again, as on the app's next start.
        launch();
        SDKHelper.login();
        assertTrue(next("loginSuccess").startsWith("loginSuccess " + uid + " "));
        // With a saved token the login succeeds without the login dialog ever showing, and the
        // float ball comes back.
        assertNull(find(LoginDialog.class));
        assertNotNull(window(R.id.ylhd_float_image));
    }

    @Test
    public void expiredTokenFallsBackToTheLoginDialog() {
        loginByPhone("13800000005");
        Singletons.settleAndDrop();
        launch();
        // The saved-token login is refused with 50017. The SDK reports loginFailed, clears the
        // stored token and falls back to the dialog.
        StandInServer.refuseNext("api/login", 50017, "登录已失效，请重新登录");
        SDKHelper.login();
        assertEquals("loginFailed 50017 登录已失效，请重新登录", next("loginFailed"));
        showing(LoginDialog.class);
        assertEquals("", PreferenceUtil.getInstance().getToken());
    }

    @Test
    public void mineChangesPasswordThenPhone() {
        String account = register("secret4");
        click(showing(RegisterSuccessDialog.class), R.id.register_success_enter);
        next("loginSuccess");

        MineDialog mine = openMine();
        // An account with no phone bound shows the bind label here; after binding the same entry
        // reads differently, as checked further down.
        assertEquals("立即绑定", text(mine, R.id.mine_binding));
        // Changing the password needs a bound phone first, so the phone dialog opens in bind mode
        // and switches to its password mode once the bind succeeds.
        click(mine, R.id.mine_update_pwd);
        PhoneCodeDialog phone = showing(PhoneCodeDialog.class);
        assertEquals("绑定手机", text(phone, R.id.phone_code_title));
        enterCode(phone, "13800000006");
        Wait.until(() -> "修改密码".equals(text(phone, R.id.phone_code_title)) && phone.isShowing());
        assertEquals("13800000006", text(phone, R.id.phone_code_phone_tv));
        // null: the dialog already shows the bound phone, so the code is sent to that number.
        enterCode(phone, null);
        ChangePasswordDialog change = showing(ChangePasswordDialog.class);
        type(change, R.id.change_password_password_et, "newpass1");
        type(change, R.id.change_password_password_again_et, "newpass2");
        click(change, R.id.change_password_btn);
        // The mismatch is caught with a toast that is already there to read, without polling.
        assertEquals("输入的密码不一致~", toast());
        type(change, R.id.change_password_password_again_et, "newpass1");
        click(change, R.id.change_password_btn);
        Wait.until(() -> "修改密码成功~".equals(toast()));
        // Index 0 of the saved list is checked for this account with the new password, so a
        // password change also updates the stored entry.
        AccountPwdInfo saved = PreferenceUtil.getInstance().getAccountPwdInfoList().get(0);
        assertEquals(account + " newpass1", saved.getAccount() + " " + saved.getPassword());

        mine = openMine();
        assertEquals("更换手机", text(mine, R.id.mine_binding));
        // With a phone bound, this entry first unbinds the old phone, with a code sent to the
        // number shown, and then binds a new one, all in the same phone dialog.
        click(mine, R.id.mine_binding);
        Wait.until(() -> "解绑手机".equals(text(phone, R.id.phone_code_title)) && phone.isShowing());
        enterCode(phone, null);
        Wait.until(() -> "绑定手机".equals(text(phone, R.id.phone_code_title)) && phone.isShowing());
        enterCode(phone, "13800000007");
        Wait.until(() -> "绑定手机成功~".equals(toast()));
        assertEquals("13800000007", PreferenceUtil.getInstance().getUserInfo().getBind_phone());
    }

    @Test
    public void realNameFromTheTrialAlert() {
        loginByPhone("13800000008");
        AlertDialog2 trial = showing(AlertDialog2.class);
        click(trial, R.id.ylhd_alert_confirm);
        AuthenticationDialog auth = showing(AuthenticationDialog.class);
        assertEquals("暂不认证", text(auth, R.id.authentication_cancel));
        click(auth, R.id.authentication_notice);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("h5/authentication"));
        type(auth, R.id.authentication_input_name, "张三");
        type(auth, R.id.authentication_input_identity, "110101199001011234");
        click(auth, R.id.authentication_confirm);
        // The verify call is asynchronous, so the success toast is polled. After it the dialog is
        // closed and the identity is stored in the user info.
        Wait.until(() -> "实名认证成功！".equals(toast()));
        assertFalse(auth.isShowing());
        assertEquals("110101199001011234", PreferenceUtil.getInstance().getUserInfo().getIdentity());
    }

    @Test
    public void minorRealNameFromTheFloatHomeTurnsToAntiAddiction() {
        loginByPhone("13800000009");
        click(floatHome(), R.id.float_home_authentication);
        AuthenticationDialog auth = showing(AuthenticationDialog.class);
        type(auth, R.id.authentication_input_name, "李四");
        // With this identity the SDK closes the dialog and turns to the anti-addiction alert,
        // whose single button logs out.
        type(auth, R.id.authentication_input_identity, "110101201501011234");
        click(auth, R.id.authentication_confirm);
        Wait.until(() -> !auth.isShowing());
        AlertDialog2 alert = showing(AlertDialog2.class);
        assertEquals("防沉迷提示", text(alert, R.id.ylhd_alert_title));
        assertEquals("退出登录", text(alert, R.id.ylhd_alert_single));
        click(alert, R.id.ylhd_alert_single);
        next("logoutSuccess");
    }

    @Test
    public void floatBallOpensHomeAndItsEntries() {
        loginByPhone("13800000010");
        View ball = window(R.id.ylhd_float_image).getRootView();
        // When the ball has slid aside, a first click brings it back out, so the drag starts from
        // the shown ball.
        if (FloatMenuWindow.isHiddenMenu()) ball.performClick();
        // The drag must not count as a tap, so the home window stays closed.
        drag(ball, -200, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window(R.id.float_home_mine));
        click(floatHome(), R.id.float_home_customer);
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The customer link carries the game id and the uid as query parameters.
        assertTrue(url, url.contains("h5/customer?game_id=1001") && url.endsWith("&uid=" + PreferenceUtil.getInstance().getUid()));
        click(floatHome(), R.id.float_home_more);
        // The more entry opens a web dialog, not an activity.
        Wait.until(WebActivityDialog::isDialogShowing);
        click(floatHome(), R.id.float_home_mine);
        assertEquals("更换手机", text(showing(MineDialog.class), R.id.mine_binding));
        // Opening a dialog from home closes the home window; later floatHome calls wait for the
        // same thing.
        Wait.until(() -> window(R.id.float_home_mine) == null);
    }

    /** The game's activity is replaced, as on a relaunch: the SDK's dialogs and windows come up on the new one. */
    @Test
    public void dialogsAndWindowsFollowANewActivity() {
        loginByPhone("13800000015");
        SDKHelper.gameAccount(SdkSession.role(1));
        // shownOn collects 11 tokens, one for each dialog or window it opens, and each must be
        // this activity's token.
        assertEquals(Collections.nCopies(11, activity.getActivityToken()), shownOn());
        Activity first = activity;
        // Four seconds of looper time let the work posted during the first round run before the
        // activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        first.finish();
        LoginTipsWindow.showLoginTips("guest"); // asked for while the activity finishes: not shown
        SDKHelper.onDestroy();
        WindowManagerGlobal.getInstance().closeAll(first.getActivityToken(), null, null); // as the system does
        // launch() builds the second activity and inits again. The saved token then logs in
        // without a dialog, and every dialog and window must sit on the new activity's token.
        launch();
        SDKHelper.login();
        next("loginSuccess");
        assertEquals(Collections.nCopies(11, activity.getActivityToken()), shownOn());
    }

    @Test
    public void logoutThroughTheExitAccountAlert() {
        // Logout before any login fails at once with code 1.
        SDKHelper.logout();
        assertEquals("logoutFailed 1 SDK尚未登录", next("logoutFailed"));
        loginByPhone("13800000011");
        SDKHelper.logout();
        AlertDialog2 alert = showing(AlertDialog2.class);
        assertEquals("退出账号", text(alert, R.id.ylhd_alert_title));
        // Cancel only closes the alert; no callback reaches the game.
        click(alert, R.id.ylhd_alert_cancel);
        assertFalse(alert.isShowing());
        // The next api/logout is refused, so confirming reports logoutFailed with the server's
        // code and message, and logout() afterwards succeeds against a normal answer.
        StandInServer.refuseNext("api/logout", 50001, "服务繁忙");
        SDKHelper.logout();
        click(showing(AlertDialog2.class), R.id.ylhd_alert_confirm);
        assertEquals("logoutFailed 50001 服务繁忙", next("logoutFailed"));
        logout();
        assertEquals("", PreferenceUtil.getInstance().getToken());
        // After logout the token is cleared and the float ball window is gone.
        assertNull(window(R.id.ylhd_float_image));
    }

    @Test
    public void exitAsksFirstAndQuickLogoutDoesNot() {
        SDKHelper.exit();
        AlertDialog2 alert = showing(AlertDialog2.class);
        assertEquals("退出游戏", text(alert, R.id.ylhd_alert_title));
        click(alert, R.id.ylhd_alert_cancel);
        assertFalse(alert.isShowing());
        // Cancelling the exit alert must not reach the game's exit callback.
        assertFalse(calls.has("exit"));

        loginByPhone("13800000012");
        // quickLogout has no confirming alert, unlike logout().
        SDKHelper.quickLogout();
        next("logoutSuccess");
        assertEquals("", PreferenceUtil.getInstance().getToken());
    }

    @Test
    public void heartbeatRefusedTokenShowsTheLogoutTip() {
        loginByPhone("13800000013");
        StandInServer.refuseNext("heartbeat", 50005, "您的账号已在其他设备登录");
        // 61 s of looper time let the SDK's periodic heartbeat run, and refuseNext makes that call
        // fail with 50005.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        AlertDialog2 alert = showing(AlertDialog2.class);
        // The heartbeat's answer arrives over HTTP, so the alert's title is polled until it
        // changes; the content then carries the server's message.
        Wait.until(() -> "下线提示".equals(text(alert, R.id.ylhd_alert_title)));
        assertEquals("您的账号已在其他设备登录", text(alert, R.id.ylhd_alert_content));
        click(alert, R.id.ylhd_alert_single);
        next("logoutSuccess");
    }

    @Test
    public void heartbeatTrialOverAsksForRealNameOrLogout() {
        loginByPhone("13800000014");
        StandInServer.refuseNext("heartbeat", 50078, "试玩时间已结束");
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        AlertDialog2 alert = showing(AlertDialog2.class);
        // After 50078 the alert's cancel button logs out. Confirming opens real-name entry, whose
        // cancel button also logs out in this case.
        Wait.until(() -> "退出登录".equals(text(alert, R.id.ylhd_alert_cancel)));
        click(alert, R.id.ylhd_alert_confirm);
        AuthenticationDialog auth = showing(AuthenticationDialog.class);
        assertEquals("退出登录", text(auth, R.id.authentication_cancel));
        click(auth, R.id.authentication_cancel);
        next("logoutSuccess");
        assertFalse(auth.isShowing());
    }

    // ---- steps ----

    private void loginByPhone(String phone) {
        // A full phone login: open the dialog, switch to the phone tab, request and type the SMS
        // code, confirm, and take loginSuccess off the list.
        SDKHelper.login();
        LoginDialog login = showing(LoginDialog.class);
        click(login, R.id.login_phone_tab_layout);
        type(login, R.id.login_phone_et, phone);
        click(login, R.id.login_phone_get_code);
        type(login, R.id.login_phone_code_et, smsCode(phone));
        click(login, R.id.login_phone_btn);
        next("loginSuccess");
    }

    /** Quick register in the login dialog; returns the new account the success dialog shows. */
    private String register(String password) {
        SDKHelper.login();
        LoginDialog login = showing(LoginDialog.class);
        click(login, R.id.login_register_tab_layout);
        type(login, R.id.login_register_password_et, password);
        click(login, R.id.login_register_btn);
        // The success dialog shows the account after a label, which is stripped to return the bare
        // account.
        return text(showing(RegisterSuccessDialog.class), R.id.register_success_account).replace("账号： ", "");
    }

    private void logout() {
        SDKHelper.logout();
        // Logout always goes through the confirming alert.
        click(showing(AlertDialog2.class), R.id.ylhd_alert_confirm);
        next("logoutSuccess");
    }

    /** Types the phone (null: the dialog shows it), gets and types the SMS code, confirms. */
    private void enterCode(PhoneCodeDialog dialog, String phone) {
        if (phone != null) type(dialog, R.id.phone_code_phone_et, phone);
        click(dialog, R.id.phone_code_get_code);
        // When phone is null the number is read from the dialog's label, since the code goes to
        // the phone already bound.
        type(dialog, R.id.phone_code_code_et, smsCode(phone != null ? phone : text(dialog, R.id.phone_code_phone_tv)));
        Wait.until(() -> text(dialog, R.id.phone_code_get_code).endsWith(" S")); // the app has the server's answer too
        click(dialog, R.id.phone_code_btn);
    }

    /** Taps the float ball (twice when it has slid aside); returns the home window that opens beside it. */
    private View floatHome() {
        // Any home window left from an earlier step must close first, so the window found below is
        // the one these clicks open.
        Wait.until(() -> window(R.id.float_home_mine) == null);
        View ball = window(R.id.ylhd_float_image).getRootView();
        if (FloatMenuWindow.isHiddenMenu()) ball.performClick();
        // performClick calls the ball's click listener directly, without touch events.
        ball.performClick();
        return window(R.id.float_home_mine).getRootView();
    }

    /** Shows each of the SDK's dialogs and windows after a login and closes it; returns the activity token of each one's window. */
    private List<IBinder> shownOn() {
        List<IBinder> on = new ArrayList<>();
        // Order matters. The alert is the one showing after login, and the home entries open the
        // mine and phone dialogs in turn. Each dialog is closed before the next opens, so
        // showing() finds the new one, for 11 entries in all.
        on.add(closed(showing(AlertDialog2.class), R.id.ylhd_alert_cancel));
        on.add(token(window(R.id.ylhd_float_image)));
        View home = floatHome();
        on.add(token(home));
        click(home, R.id.float_home_mine);
        // Clicking the binding entry closes the mine dialog and opens the phone-code dialog, which
        // has its own close button.
        on.add(closed(showing(MineDialog.class), R.id.mine_binding));
        on.add(closed(showing(PhoneCodeDialog.class), R.id.phone_code_close));
        click(floatHome(), R.id.float_home_authentication);
        on.add(closed(showing(AuthenticationDialog.class), R.id.authentication_cancel));
        LoginDialog.showLogin();
        on.add(closed(showing(LoginDialog.class), R.id.login_close));
        UserInfo user = PreferenceUtil.getInstance().getUserInfo();
        ChangePasswordDialog.showChangePassword(user.getUid(), user.getToken(), "");
        on.add(closed(showing(ChangePasswordDialog.class), R.id.change_password_close));
        SDKHelper.pay(SdkSession.order("cp-1"));
        on.add(closed(showing(SelectPayDialog.class), R.id.ylhd_select_pay_close));
        LoadingDialog.showLoading();
        // The loading dialog has no close button, so its token is read while it shows and it is
        // then dismissed by call.
        on.add(token(showing(LoadingDialog.class).getWindow().getDecorView()));
        LoadingDialog.dismissLoading();
        LoginTipsWindow.showLoginTips(user.getAccount());
        on.add(token(window(R.id.ylhd_login_tips_user)));
        return on;
    }

    private static IBinder closed(Dialog dialog, int button) {
        click(dialog, button);
        return token(dialog.getWindow().getDecorView());
    }

    /** The token of the activity whose window manager took this view's window. */
    private static IBinder token(View view) {
        // The root view's LayoutParams hold the token the window was added with, so equal tokens
        // mean the same host activity.
        return ((WindowManager.LayoutParams) view.getRootView().getLayoutParams()).token;
    }

    /** Drags the ball by dx, dy on the screen; it follows the finger, which stays on it. */
    private static void drag(View ball, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Raw screen positions start at (600, 300). DOWN stays there, while MOVE and UP sit at
            // that point plus (dx, dy), for example (400, 303) when dx is -200 and dy is 3.
            float rawX = 600 + (i == 0 ? 0 : dx), rawY = 300 + (i == 0 ? 0 : dy);
            // All three events share one downTime and are 50 ms apart in event time.
            MotionEvent event = MotionEvent.obtain(now, now + i * 50, actions[i], rawX, rawY, 0);
            // offsetLocation sets the view-local position to (2, 2) while the raw values stay put,
            // so the finger stays on the ball as the screen position moves.
            event.offsetLocation(2 - rawX, 2 - rawY);
            ball.dispatchTouchEvent(event);
        }
    }

    private MineDialog openMine() {
        click(floatHome(), R.id.float_home_mine);
        return showing(MineDialog.class);
    }

    /** Opens the saved-accounts drop-down; returns the row of this account. */
    private View accountRow(LoginDialog login, String account) {
        // Checked visible first, so a hidden arrow fails here instead of as a timeout in the wait
        // below.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_account_pull).getVisibility());
        click(login, R.id.login_account_pull);
        Wait.until(() -> popup() != null && popup().isShowing());
        ListView list = popup().getContentView().findViewById(R.id.account_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The row is a new view from the adapter, not the one on screen, and the caller clicks
            // it directly.
            if (account.equals(((AccountPwdInfo) adapter.getItem(i)).getAccount())) return adapter.getView(i, null, list);
        }
        // An account missing from the adapter fails the test by name.
        throw new AssertionError(account + " not in the drop-down");
    }

    // ---- helpers ----

    /** Waits for the game's callback that starts so; returns it and drops it and those before. */
    private String next(String prefix) {
        // Events before the matching one are thrown away with it. With [initSuccess, loginFailed 1
        // x, loginSuccess 7 t], next("loginSuccess") removes all three and returns the last. The
        // wait guarantees a match, so the loop ends.
        Wait.until(() -> calls.has(prefix));
        while (true) {
            String event = calls.events.remove(0);
            // The returned event is kept in calls.last for tests that read its fields.
            if (event.startsWith(prefix)) return calls.last = event;
        }
    }

    private static PopupWindow popup() {
        // The latest popup the application showed, which is the account drop-down when accountRow
        // calls this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // performClick returns false when no click listener is set, so a view that ignores clicks
        // fails the test here.
        assertTrue(view.performClick());
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Waits for the stand-in's next SMS to this phone; returns its code. */
    private String smsCode(String phone) {
        // Counting only this phone's messages makes each call return the code from a message not
        // used before.
        int seen = smsSeen.getOrDefault(phone, 0);
        Wait.until(() -> sms(phone).size() > seen);
        List<String> sms = sms(phone);
        smsSeen.put(phone, sms.size());
        String last = sms.get(sms.size() - 1);
        // The code is the last six characters of the log line: a line ending in ":123456" gives
        // 123456.
        return last.substring(last.length() - 6);
    }

    private static List<String> sms(String phone) {
        List<String> sms = new ArrayList<>();
        // The prefix includes the colon, so one phone number never matches a longer one that
        // begins with it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StandInServer.TAG)) {
            if (item.msg.startsWith("SMS to " + phone + ":")) sms.add(item.msg);
        }
        return sms;
    }

    /** The game's side: records each callback as "name" or "name args". */
    static class Calls implements SDKCallBack {
        /**
         * Callbacks are appended here; next() removes them from the front, while has() only looks.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set by next() to the last event it took.
         */
        String last;

        boolean has(String prefix) {
            for (String event : events) if (event.startsWith(prefix)) return true;
            return false;
        }

        @Override public void initSuccess() { events.add("initSuccess"); }
        @Override public void initFailed(int code, String msg) { events.add("initFailed " + code + " " + msg); }
        @Override public void loginSuccess(String userId, String token, long time) { events.add("loginSuccess " + userId + " " + token); }
        @Override public void loginFailed(int code, String msg) { events.add("loginFailed " + code + " " + msg); }
        @Override public void paySuccess(String orderId) { events.add("paySuccess " + orderId); }
        @Override public void payFailed(int code, String msg) { events.add("payFailed " + code + " " + msg); }
        @Override public void logoutSuccess() { events.add("logoutSuccess"); }
        @Override public void logoutFailed(int code, String msg) { events.add("logoutFailed " + code + " " + msg); }
        @Override public void chatSuccess() { events.add("chatSuccess"); }
        @Override public void chatFailed(int code, String msg) { events.add("chatFailed " + code + " " + msg); }
        @Override public void gameAccountSuccess() { events.add("gameAccountSuccess"); }
        @Override public void gameAccountFailed(int code, String msg) { events.add("gameAccountFailed " + code + " " + msg); }
        @Override public void exit() { events.add("exit"); }
    }
}

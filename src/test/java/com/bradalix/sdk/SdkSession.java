/*
 * Drives the SDK the way a host game does and records what it reports back. open builds an
 * activity, clears calls and initialises the SDK with a callback that appends one string per call.
 * The login, register and realName helpers then click through the SDK's dialogs; showing and find
 * locate those dialogs. Tests read the outcome through has, the dialog and window lookups, toast,
 * clipboard and logged. calls is static and is cleared only by open, so open must come first in
 * each test. login must come before role uploads, chat or realName.
 */
package com.bradalix.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.android.widgets.X5WebView;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKLoginUser;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.sdk.dialog.RegisterSuccessDialog;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test setup, used as a rule ({@code @Rule public final SdkSession session = new SdkSession();}):
 * each test as a fresh process ({@link Singletons}), a host activity that starts the SDK the way
 * the game does (SDKHelper.init with a callback), logs in through the SDK's own login dialog (quick
 * register) and uploads a role. What the SDK tells the game is kept in {@link #calls}, one
 * "name:args" string per callback. Also what the screen and the log show.
 */
public final class SdkSession extends Singletons {
    /**
     * A copy-on-write list lets has() and Wait.until predicates iterate over a snapshot while a
     * callback appends to it. That way the iteration never throws ConcurrentModificationException.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /** A new host activity with the SDK initialised on it. */
    public static Activity open() {
        return open(Activity.class);
    }

    public static Activity open(Class<? extends Activity> host) {
        // setup() takes the activity through create, start and resume before the SDK sees it.
        Activity activity = Robolectric.buildActivity(host).setup().get();
        // calls is cleared before init, so the wait below can only be satisfied by this init's
        // initSuccess, not a leftover entry from an earlier test.
        calls.clear();
        // Each callback records its name, and any arguments are joined with ':'. For example,
        // loginFailed(2, "x") is stored as "loginFailed:2:x".
        SDKHelper.init(activity, new NewSDKCallBack() {
            public void initSuccess() { calls.add("initSuccess"); }
            public void initFailed(int code, String msg) { calls.add("initFailed:" + code + ":" + msg); }
            public void loginSuccess(SDKLoginUser user) { calls.add("loginSuccess:" + user.getUid()); }
            public void loginFailed(int code, String msg) { calls.add("loginFailed:" + code + ":" + msg); }
            public void paySuccess(String orderId) { calls.add("paySuccess:" + orderId); }
            public void payFailed(int code, String msg) { calls.add("payFailed:" + code + ":" + msg); }
            public void logoutSuccess() { calls.add("logoutSuccess"); }
            public void logoutFailed(int code, String msg) { calls.add("logoutFailed:" + code + ":" + msg); }
            public void chatSuccess() { calls.add("chatSuccess"); }
            public void chatFailed(int code, String msg) { calls.add("chatFailed:" + code + ":" + msg); }
            public void gameAccountSuccess() { calls.add("gameAccountSuccess"); }
            public void gameAccountFailed(int code, String msg) { calls.add("gameAccountFailed:" + code + ":" + msg); }
            public void exit() { calls.add("exit"); }
        });
        // Only initSuccess ends this wait; an initFailed entry does not.
        Wait.until(() -> calls.contains("initSuccess"));
        return activity;
    }

    /** Logs in with a new account: quick register in the login dialog, then "enter". */
    public static void login() {
        // register() waits for the login dialog that this call opens. The wait below ends only on
        // loginSuccess, not on loginFailed.
        SDKHelper.login();
        register();
        Wait.until(() -> has("loginSuccess"));
    }

    /** The SDK's login dialog, once shown: quick register tab, then "enter" on the register-success dialog. */
    public static void register() {
        Dialog login = showing(LoginDialog.class);
        // The register tab is switched to first, because the password field and button used next
        // belong to that tab.
        login.findViewById(R.id.login_register_tab_layout).performClick();
        ((EditText) login.findViewById(R.id.login_register_password_et)).setText("secret1");
        login.findViewById(R.id.login_register_btn).performClick();
        // The register-success dialog appears only after the register button. showing() waits for
        // it before its enter button is clicked.
        showing(RegisterSuccessDialog.class).findViewById(R.id.register_success_enter).performClick();
    }

    /** Gives the account a real name as a user does: the trial alert's 去认证, then an adult's name and ID number. */
    public static void realName() {
        // This requires the trial alert to be on screen, as it is right after logging in a new
        // account without a real name. Its confirm button opens the authentication dialog.
        showing(AlertDialog2.class).findViewById(R.id.ylhd_alert_confirm).performClick();
        AuthenticationDialog auth = showing(AuthenticationDialog.class);
        ((EditText) auth.findViewById(R.id.authentication_input_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.authentication_input_identity)).setText("110101199001011234");
        auth.findViewById(R.id.authentication_confirm).performClick();
        // Success is detected only by the SDK toast's text, so a failed check keeps this wait from
        // being met.
        Wait.until(() -> "实名认证成功！".equals(toast()));
    }

    /** Uploads a role of type 1 (stored, no report). */
    public static void role() {
        SDKHelper.gameAccount(role(1));
    }

    /** A role as the game sends it: type 2 = created, 3 = level up (both reported), else stored only. */
    public static SDKGameAccountParam role(int type) {
        SDKGameAccountParam role = new SDKGameAccountParam();
        // Every field except the type is fixed. ReportTest relies on role_id "r1" in the
        // create_role report, and clearing role_name makes the upload fail.
        role.setRole_type(type);
        role.setRole_id("r1");
        role.setRole_name("hero");
        role.setRole_level(3);
        role.setServer_id("s1");
        role.setServer_name("server 1");
        role.setCreate_role_time("1");
        role.setMoney("0");
        role.setExperience("0");
        return role;
    }

    public static SDKPayParam order(String cpOrderId) {
        // Only the game order id varies; the amount, goods and ext are the same for every order
        // built here.
        SDKPayParam pay = new SDKPayParam();
        pay.setCp_order_id(cpOrderId);
        pay.setAmount("6.0");
        pay.setGoods_id("g1");
        pay.setGoods_desc("60 gems");
        pay.setExt("x1");
        return pay;
    }

    /** The platform web view inside the SDK's X5 web view, as Robolectric sees it. */
    public static ShadowWebView web(X5WebView view) {
        // Casts the X5WebView's getView() result to a platform WebView, so that view must be one.
        return Shadows.shadowOf((WebView) view.getView());
    }

    public static boolean has(String prefix) {
        // This is a prefix match over the recorded strings. has("login") is true for both a
        // "loginSuccess:..." and a "loginFailed:..." entry, so callers pass the full callback
        // name.
        for (String call : calls) if (call.startsWith(prefix)) return true;
        return false;
    }

    /** The latest dialog of this type on screen, once there is one. */
    public static <T extends Dialog> T showing(Class<T> type) {
        // Waits for a shown dialog of the type, then looks it up again to return it.
        Wait.until(() -> find(type) != null);
        return find(type);
    }

    public static <T extends Dialog> T find(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards and skips dismissed ones, so a reopened
        // dialog wins over an older copy. It returns null when nothing of the type is showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }

    public static String text(Dialog dialog, int id) {
        // The id must name a TextView in this dialog. A missing view throws NullPointerException
        // and another view type throws ClassCastException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The view with this id in any window on screen (float ball, float home, login tip, dialogs). */
    public static View window(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Returns the first root, in WindowManagerGlobal's order, whose tree holds the id. Roots
        // that come back null are skipped, and null is returned when no window has the id.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            View view = root == null ? null : root.findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    /** The text of the SDK's own toast (ToastUtil) last shown. */
    public static String toast() {
        // Returns null before any toast has been shown. The latest toast must use the SDK layout
        // with ylhd_toast_text, or the lookup throws NullPointerException.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ylhd_toast_text)).getText().toString();
    }

    public static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This assumes a primary clip with at least one item exists; an empty clipboard throws
        // here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static boolean logged(String tag, String text) {
        // A plain substring match on any message under the tag, with no prefix rule as in
        // ReportTest.reported.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}

package com.bradalix.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.pay.virtual.ComponentFactory;
import com.bradalix.pay.virtual.components.BCPay;
import com.bradalix.pay.virtual.components.BCUser;
import com.bradalix.sdk.android.widgets.X5WebView;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKLoginUser;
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
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.ui.login.AccountListPopup;
import com.bradalix.sdk.ui.login.FloatHomeWindow;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.ui.login.LoginTipsWindow;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;
import com.bradalix.sdk.wechat.WeChatManager;
import com.garvefen.sdk.GameSdkHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test setup, used as a rule ({@code @Rule public final SdkSession session = new SdkSession();}):
 * a host activity that starts the SDK the way the game does (SDKHelper.init with a
 * callback), logs in through the SDK's own login dialog (quick register) and uploads a role.
 * What the SDK tells the game is kept in {@link #calls}, one "name:args" string per callback.
 */
public final class SdkSession extends ExternalResource {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Robolectric gives each test a new application and new windows but keeps the app's static
     * singletons, whose dialogs would then sit in an old test's window manager. As after a restart
     * of the process, the singletons that hold an activity, a window or the stored preferences are
     * dropped before and after each test, and SDKHelper's app start runs again.
     */
    private static final Class<?>[] SINGLETONS = {SDKManager.class, PreferenceUtil.class, ToastUtil.class,
            WeChatManager.class, BCSDK.class, ComponentFactory.class, BCUser.class, BCPay.class,
            AlertDialog2.class, AuthenticationDialog.class, ChangePasswordDialog.class, LoadingDialog.class,
            LoginDialog.class, MineDialog.class, PhoneCodeDialog.class, RegisterSuccessDialog.class,
            ReportRequiteDialog.class, SelectPayDialog.class, WebActivityDialog.class, AccountListPopup.class,
            FloatHomeWindow.class, FloatMenuWindow.class, LoginTipsWindow.class, GameSdkHelper.class};

    @Override
    protected void before() {
        freshProcess();
    }

    @Override
    protected void after() {
        freshProcess();
    }

    private static void freshProcess() {
        try {
            for (Class<?> type : SINGLETONS) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            Field onCreate = SDKHelper.class.getDeclaredField("isOnCreate");
            onCreate.setAccessible(true);
            onCreate.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new host activity with the SDK initialised on it. */
    public static Activity open() {
        return open(Activity.class);
    }

    public static Activity open(Class<? extends Activity> host) {
        Activity activity = Robolectric.buildActivity(host).setup().get();
        calls.clear();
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
        Wait.until(() -> calls.contains("initSuccess"));
        return activity;
    }

    /** Logs in with a new account: quick register in the login dialog, then "enter". */
    public static void login() {
        SDKHelper.login();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.login_register_tab_layout).performClick();
        ((EditText) login.findViewById(R.id.login_register_password_et)).setText("secret1");
        login.findViewById(R.id.login_register_btn).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.register_success_enter) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.register_success_enter).performClick();
        Wait.until(() -> has("loginSuccess"));
    }

    /** Uploads a role of type 1 (stored, no report). */
    public static void role() {
        SDKHelper.gameAccount(role(1));
    }

    /** A role as the game sends it: type 2 = created, 3 = level up (both reported), else stored only. */
    public static SDKGameAccountParam role(int type) {
        SDKGameAccountParam role = new SDKGameAccountParam();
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
        return Shadows.shadowOf((WebView) view.getView());
    }

    public static boolean has(String prefix) {
        for (String call : calls) if (call.startsWith(prefix)) return true;
        return false;
    }
}

/*
 * A JUnit rule that resets the app's process-wide state around each test, so every test starts as
 * a cold process would. before() clears first and then replays the SDK's app start, because
 * Robolectric built the test's Application before the rule ran. after() goes through
 * settleAndDrop, which polls through Wait.until until OkHttp has no running calls and the main
 * looper is idle, and only then clears. drop() is the shared reset, and tests that act out a
 * restart partway through call it directly.
 */
package com.bc.tyjkand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.pay.virtual.ComponentFactory;
import com.bradalix.pay.virtual.components.BCPay;
import com.bradalix.pay.virtual.components.BCUser;
import com.bradalix.sdk.SDKApplication;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.commom.Constants;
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
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.ui.login.AccountListPopup;
import com.bradalix.sdk.ui.login.FloatHomeWindow;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.ui.login.LoginTipsWindow;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;
import com.bradalix.sdk.wechat.WeChatManager;
import com.garvefen.sdk.GameSdkHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Each test as a fresh process of the app ({@code @Rule public final Singletons process = new Singletons();}).
 * Robolectric gives each test a new application and new windows but keeps the app's static
 * singletons, whose dialogs would then sit in an old test's window manager. As after a restart of
 * the process, the singletons that hold an activity, a window or the stored preferences are dropped
 * with SDKHelper's facade and app-start flag, the app's key (a new process starts with it empty),
 * and FileProvider's paths, which name the old test's directories: before each test (whose
 * Application has already started: its SDK start runs again) and after it, once the app's calls in
 * flight have ended.
 */
public class Singletons extends ExternalResource {
    /**
     * For each class listed, drop() nulls only the static fields whose declared type is that class
     * itself. Other statics in these classes are left as they are. A new singleton dialog, window
     * or manager must be added here, or its instance leaks into the next test's windows.
     */
    private static final Class<?>[] KEPT = {GameSdkHelper.class, com.garvefen.sdk.update.LoadingDialog.class,
            SDKManager.class, PreferenceUtil.class, ToastUtil.class, WeChatManager.class, BCSDK.class,
            ComponentFactory.class, BCUser.class, BCPay.class, AlertDialog2.class, AuthenticationDialog.class,
            ChangePasswordDialog.class, LoadingDialog.class, LoginDialog.class, MineDialog.class, PhoneCodeDialog.class,
            RegisterSuccessDialog.class, ReportRequiteDialog.class, SelectPayDialog.class, WebActivityDialog.class,
            AccountListPopup.class, FloatHomeWindow.class, FloatMenuWindow.class, LoginTipsWindow.class};

    @Override
    protected void before() {
        // The clearing comes before appOnCreate, so the SDK start writes its state into fresh
        // singletons instead of reusing those of an earlier test.
        drop();
        Application app = RuntimeEnvironment.getApplication();
        // Only an SDKApplication has its start replayed; tests configured with a plain Application
        // skip this step.
        if (app instanceof SDKApplication) SDKHelper.appOnCreate(app);
    }

    @Override
    protected void after() {
        settleAndDrop();
    }

    /**
     * Lets the app's calls in flight end (callbacks that would otherwise reach the next test's main
     * looper), then drops the singletons.
     */
    public static void settleAndDrop() {
        try {
            // Both conditions must hold in the same poll: a finished HTTP call may post its
            // callback to the main looper, and running the looper may start another call.
            Wait.until(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle());
        } finally {
            // This sits in finally so the state is still cleared when the wait fails with an
            // AssertionError, and the next test does not inherit it.
            drop();
        }
    }

    /** Drops what a new process would not have yet; the next SDKHelper.init starts the SDK again. */
    public static void drop() {
        for (Class<?> type : KEPT) {
            for (Field field : type.getDeclaredFields()) {
                // Matching on a type equal to the declaring class picks out the singleton instance
                // field and leaves constants and other static state untouched.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) ReflectionHelpers.setStaticField(field, null);
            }
        }
        // SDKHelper's facade and its start flag are reached by field name through reflection, so
        // renaming either field in SDKHelper breaks this reset at run time and not at compile
        // time.
        ReflectionHelpers.setStaticField(SDKHelper.class, "mSDKApi", null);
        ReflectionHelpers.setStaticField(SDKHelper.class, "isOnCreate", false);
        // The product key is reset, and FileProvider's static path cache, read by reflection from
        // sCache, is cleared because its cached roots name the previous test's directories.
        Constants.PRODUCT_KEY = "";
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}

package com.bc.tyjkand;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.LoadingDialog;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.sdk.dialog.RegisterSuccessDialog;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.dialog.ReportRequiteDialog;
import com.bradalix.sdk.ui.login.FloatHomeWindow;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.util.ToastUtil;
import com.garvefen.sdk.GameSdkHelper;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Robolectric gives each test a new application and new windows but keeps the app's static
 * singletons. As after a restart of the process, drop the ones the app shell's flows use that hold
 * an activity or a window (the stored preferences stay, as on the device), and FileProvider's paths,
 * which name the old test's directories.
 */
public final class Singletons {
    private static final Class<?>[] HOLDING_A_WINDOW = {GameSdkHelper.class, SDKManager.class, com.garvefen.sdk.update.LoadingDialog.class,
            LoadingDialog.class, AlertDialog2.class, LoginDialog.class, RegisterSuccessDialog.class, ReportRequiteDialog.class,
            AuthenticationDialog.class, FloatMenuWindow.class, FloatHomeWindow.class, ToastUtil.class};

    /**
     * After a test: lets the app's calls in flight end (callbacks that would otherwise reach the
     * next test's main looper), then drops the singletons.
     */
    public static void settleAndDrop() {
        Wait.until(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        drop();
    }

    public static void drop() {
        try {
            for (Class<?> type : HOLDING_A_WINDOW) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private Singletons() {
    }
}

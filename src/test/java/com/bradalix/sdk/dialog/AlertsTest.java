/*
 * Runs one long test over the AlertDialog2 instance the SDK reuses for its alerts. In turn it
 * checks the trial tip, logout and exit confirmations, the permission, anti-addiction and
 * logout-trial tips, and the forced logout. Each variant is checked through shown(), which turns
 * the title, message and visible buttons into one string, and through what its buttons do. It then
 * checks that the loading dialog appears and goes away, and that ToastUtil does not repeat a toast
 * or keep the old activity. The steps share one session and one alert, so their order matters: the
 * earlier cancels must not log out before the forced logout is checked.
 */
package com.bradalix.sdk.dialog;

import static com.bradalix.sdk.SdkSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.permission.PermissionActivity;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.util.ToastUtil;
import com.bradalix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The AlertDialog2 variants the SDK shows, the loading dialog and the custom toast. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    @Rule
    public final SdkSession session = new SdkSession();

    @BeforeClass
    public static void server() {
        // Started once for the class, before each test's open() and login.
        StandInServer.start();
    }

    /** Title, message and the visible button texts of the alert. */
    private static String shown(Dialog alert) {
        // Exactly one button row is read. If the single-button layout is visible, only its text is
        // used; otherwise it is cancel and confirm joined with '|'. The result looks like "title:
        // message [cancel|confirm]".
        String buttons = alert.findViewById(R.id.ylhd_alert_single_btn_layout).getVisibility() == View.VISIBLE
                ? text(alert, R.id.ylhd_alert_single) : text(alert, R.id.ylhd_alert_cancel) + "|" + text(alert, R.id.ylhd_alert_confirm);
        return text(alert, R.id.ylhd_alert_title) + ": " + text(alert, R.id.ylhd_alert_content) + " [" + buttons + "]";
    }

    @Test
    public void alertsLoadingAndToast() {
        Activity host = SdkSession.open();
        SdkSession.login();
        // no real name on the new account: the trial tip, whose confirm opens the real-name dialog
        AlertDialog2 alert = AlertDialog2.getInstance();
        assertTrue(alert.isShowing());
        assertEquals("试玩模式说明: 根据国家规定，未实名的用户只能试玩1小时，期间不能付费 [知道了|去认证]", shown(alert));
        // Confirming closes the alert and opens the real-name dialog, which the latest-dialog
        // check finds by its name field.
        alert.findViewById(R.id.ylhd_alert_confirm).performClick();
        assertFalse(alert.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.authentication_input_name));
        // The real-name dialog is closed here, so the later alert steps start without it.
        AuthenticationDialog.dismissInstance();

        SDKHelper.logout();
        assertEquals("退出账号: 您确定要退出当前账号吗？ [取消|确定退出]", shown(alert));
        // Cancelling the logout confirmation only closes the alert. The later has("logoutSuccess")
        // check shows no logout happened.
        alert.findViewById(R.id.ylhd_alert_cancel).performClick();
        assertFalse(alert.isShowing());
        SDKHelper.exit();
        assertEquals("退出游戏: 您确定要退出当前游戏吗？ [取消|确定退出]", shown(alert));
        alert.findViewById(R.id.ylhd_alert_cancel).performClick();

        // withPermissionTip returns the alert, so show() can be chained. Its confirm starts
        // PermissionActivity from the host, read from the host's queue of started activities.
        alert.withPermissionTip("我们需要一些权限").show();
        assertEquals("权限提示: 我们需要一些权限 [取消|确定]", shown(alert));
        alert.findViewById(R.id.ylhd_alert_confirm).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // With false, the anti-addiction tip has a single button. Clicking it closes the alert
        // without any logout callback.
        alert.withAntiAddictionTip(false, "今日游戏时间已用完").show();
        assertEquals("防沉迷提示: 今日游戏时间已用完 [确定]", shown(alert));
        alert.findViewById(R.id.ylhd_alert_single).performClick();
        assertFalse(alert.isShowing() || SdkSession.has("logoutSuccess"));
        // No show() follows. The assertion reads only the views, whose cancel side now carries the
        // logout text instead of the trial tip's.
        alert.withLogoutTrialTip(true);
        assertEquals("试玩模式说明: 根据国家规定，未实名的用户只能试玩1小时，期间不能付费 [退出登录|去认证]", shown(alert));
        // the server's "logged in elsewhere": the only button logs out
        alert.withLogoutTip("您的账号已在其他设备登录").show();
        assertEquals("下线提示: 您的账号已在其他设备登录 [退出登录]", shown(alert));
        alert.findViewById(R.id.ylhd_alert_single).performClick();
        Wait.until(() -> SdkSession.has("logoutSuccess"));
        assertFalse(alert.isShowing());

        LoadingDialog.showLoading();
        // The loading dialog is taken as the newest shown dialog and identified by its indicator
        // view.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(R.id.ylhd_loading_indicator));
        LoadingDialog.dismissLoading();
        assertFalse(loading.isShowing());

        ToastUtil.show(host, "已复制");
        // The same text twice produces only one shown toast.
        ToastUtil.show(host, "已复制");
        assertEquals("已复制", SdkSession.toast());
        assertEquals(1, ShadowToast.shownToastCount());
        // the game's activity replaced: the toast no longer holds the first one
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        host.finish();
        ToastUtil.show(next, "已保存");
        assertNotSame(host, ShadowToast.getLatestToast().getView().getContext());
    }
}

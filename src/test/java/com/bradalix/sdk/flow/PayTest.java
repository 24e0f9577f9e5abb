/*
 * Drives the SDK's payment path against StandInServer with a logged-in session. SDKHelper.pay
 * shows SelectPayDialog, and a tapped row starts either WebViewActivity on the server's h5 pay
 * page or an ACTION_VIEW intent for the pay app. SDKHelper.onResume then asks for the order's
 * state and reports payFailed or paySuccess into SdkSession.calls. Each test starts from an opened
 * activity, a login and a role, and whether the account has a real name decides if an order is
 * accepted at all.
 */
package com.bradalix.sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.dialog.SelectPayDialog;
import com.bradalix.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** SDKHelper.pay -> pay channels -> order -> h5 pay page or pay app -> order status on resume. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final SdkSession session = new SdkSession();
    private Activity activity;

    @BeforeClass
    public static void server() {
        // StandInServer.start() is called again inside the tests to get the base URL the
        // assertions compare against, so repeated calls must return the same address.
        StandInServer.start();
    }

    /**
     * The order matters: open gives the activity the SDK attaches to, then login, then role, so
     * every pay in these tests runs with a role already set.
     */
    @Before
    public void loggedIn() {
        activity = SdkSession.open();
        SdkSession.login();
        SdkSession.role();
    }

    /** Shows the channel list for a new order and returns the dialog. */
    private Dialog selectPay(String cpOrderId) {
        SDKHelper.pay(SdkSession.order(cpOrderId));
        return SdkSession.showing(SelectPayDialog.class);
    }

    /**
     * Taps the given row of the channel list and returns the activity that tap started, or null
     * when none was started, as in the trial case. getView builds a fresh row rather than the one
     * laid out in the list, so this only works because the click listener is set on the item
     * layout inside the adapter's getView.
     */
    private Intent pick(Dialog dialog, int row) {
        ListView list = dialog.findViewById(R.id.ylhd_select_pay_list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.ylhd_select_pay_item_layout).performClick();
        // The dialog closes once the order request has been answered; only then is the started
        // activity, or its absence, settled.
        Wait.until(() -> !dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void payUnpaidAndCancel() {
        // Without a real name the account is on trial and its order is refused, as
        // trialAccountMayNotPay shows.
        SdkSession.realName();
        Dialog dialog = selectPay("cp-1");
        ListView list = dialog.findViewById(R.id.ylhd_select_pay_list);
        // The money text is the order's amount, and two channels are offered: row 0 opens the h5
        // page and row 1 is 支付宝.
        assertEquals("6.0", ((TextView) dialog.findViewById(R.id.ylhd_select_pay_money_tv)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.ylhd_select_pay_item_name);
        assertEquals("支付宝", name.getText().toString());

        Intent page = pick(dialog, 0);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("支付", page.getStringExtra("title"));
        assertEquals(1, page.getIntExtra("type", 0));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        ShadowWebView view = SdkSession.web(web.findViewById(R.id.wv_ylhd_webview));
        assertTrue(view.getLastLoadedUrl(), view.getLastLoadedUrl().startsWith(StandInServer.start() + "h5/pay?order_id=ord"));
        // The pay page is loaded with the server base as its Referer header.
        assertEquals(StandInServer.start(), view.getLastAdditionalHttpHeaders().get("Referer"));

        // onResume asks the server for the order's state; this order was never paid, so payFailed
        // arrives with code 1 and the waiting message.
        SDKHelper.onResume();
        Wait.until(() -> SdkSession.has("payFailed"));
        assertEquals("payFailed:1:支付已经进行，需要等待支付结果~", SdkSession.calls.get(SdkSession.calls.size() - 1));

        // Clearing the calls leaves the next assertions seeing only the cancel and the empty goods
        // id.
        SdkSession.calls.clear();
        dialog = selectPay("cp-2");
        // Closing the channel list reports the cancel synchronously: the assertion right after the
        // click needs no wait.
        dialog.findViewById(R.id.ylhd_select_pay_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[payFailed:1:支付已取消]", SdkSession.calls.toString());
        SDKPayParam noGoods = SdkSession.order("cp-4");
        // An empty goods id is refused before any dialog shows, and its message is appended after
        // the cancel.
        noGoods.setGoods_id("");
        SDKHelper.pay(noGoods);
        assertEquals("[payFailed:1:支付已取消, payFailed:1:道具ID不能为空！]", SdkSession.calls.toString());
    }

    /** An account with no real name is on trial: its order is refused, and the trial alert shows instead of a pay page. */
    @Test
    public void trialAccountMayNotPay() {
        // The trial alert is already on screen right after login, because this account has no real
        // name; closing it first lets the test see it come back.
        AlertDialog2 trial = SdkSession.showing(AlertDialog2.class);
        trial.findViewById(R.id.ylhd_alert_cancel).performClick();
        assertFalse(trial.isShowing());
        // Picking a channel starts no activity: the server refuses the trial account's order, and
        // the alert is shown again.
        assertNull(pick(selectPay("cp-5"), 0));
        assertTrue(trial.isShowing());
        assertEquals("根据国家规定，未实名的用户只能试玩1小时，期间不能付费", SdkSession.text(trial, R.id.ylhd_alert_content));
        assertEquals("payFailed:50078:根据国家规定，未实名的用户只能试玩1小时，期间不能付费", SdkSession.calls.get(SdkSession.calls.size() - 1));
    }

    @Test
    public void paidOrderReportsSuccessOnResume() {
        // A real name is needed here, or the order would be refused as on trial.
        SdkSession.realName();
        Intent app = pick(selectPay("cp-3"), 1);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertTrue(app.getDataString().startsWith("alipays://"));
        // markPaid changes the server's state for this CP order, so the status check on resume
        // reports paySuccess with the CP order id.
        StandInServer.markPaid("cp-3");
        SDKHelper.onResume();
        Wait.until(() -> SdkSession.has("paySuccess"));
        assertTrue(SdkSession.calls.contains("paySuccess:cp-3"));
    }
}

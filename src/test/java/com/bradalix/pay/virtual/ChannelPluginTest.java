/*
 * Tests how BCSDK chooses between channel plug-ins and its own flow. With a plain activity,
 * SDKHelper brings up the SDK's own login and exit dialogs. ChannelActivity's assets hold a config
 * that names the nested User and Pay classes, which the SDK then builds and calls instead. The
 * plug-ins append each call to the static plugin list and answer through BCSDK's listener, while
 * SdkSession opens the session and records the game's callbacks. StandInServer starts once for the
 * class.
 */
package com.bradalix.pay.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Channel plug-ins named in assets/ltsdk_plugin_config.xml, else the SDK's own flow. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {
    @Rule
    public final SdkSession session = new SdkSession();
    /**
     * Static, so that plug-in instances built by the SDK can report to the test. Nothing resets it
     * between tests except the clear in the plug-in test.
     */
    static final List<String> plugin = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** A channel's user plug-in: answers login and logout at once, as a channel SDK would. */
    public static class User implements IUser {
        public User(Activity activity) {
            // Recording the construction lets the test check that the plug-in exists before any
            // login call reaches it.
            plugin.add("user");
        }

        public void login() {
            plugin.add("login");
            // Reports a channel login with code 1 and the channel's user JSON. The refusal test
            // shows the SDK then takes this to api/thirdLogin before the game hears of the result.
            BCSDK.getInstance().getListener().onLoginResult(1, "{\"id\":\"ch-7\",\"token\":\"ct\",\"realName\":\"张三\",\"age\":\"30\"}");
        }

        public void logout() {
            plugin.add("logout");
            // Logout is answered at once with code 3; the plug-in test then expects the game's
            // logoutSuccess.
            BCSDK.getInstance().getListener().onLogoutResult(3, "");
        }

        public void exit() {
            plugin.add("exit");
        }

        public void gameAccount(String json) {
            plugin.add("role:" + json);
        }

        public boolean isSupportMethod(String method) {
            // Returning true for every method name lets the SDK route each call to this plug-in.
            return true;
        }
    }

    public static class Pay implements IPay {
        public Pay(Activity activity) {
        }

        public boolean isSupportMethod(String method) {
            return true;
        }

        public void pay(PayParams params) {
            // The pay entry carries PayParams serialized by GsonUtil, which the test searches for
            // the game's order id.
            plugin.add("pay:" + GsonUtil.bean2Json(params));
            // Code 5 reports the payment, after which the test expects paySuccess with the order
            // id it passed in.
            BCSDK.getInstance().getListener().onPayResult(5, "");
        }
    }

    /** The game's activity in a channel's build, whose assets name the channel's plug-ins. */
    public static class ChannelActivity extends Activity {
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // The zip is written once for each activity instance and then cached, because
            // getAssets may be called many times; each build creates a new temp file.
            if (assets == null) {
                try {
                    File apk = File.createTempFile("channel", ".apk");
                    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                        // The only entry is the plug-in config, at the asset path the SDK reads.
                        // type 1 names the user plug-in and type 2 the pay plug-in.
                        zip.putNextEntry(new ZipEntry("assets/ltsdk_plugin_config.xml"));
                        zip.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<plugins>\n"
                                + "    <plugin name=\"" + User.class.getName() + "\" type=\"1\" />\n"
                                + "    <plugin name=\"" + Pay.class.getName() + "\" type=\"2\" />\n"
                                + "</plugins>\n").getBytes(StandardCharsets.UTF_8));
                    }
                    // The AssetManager over this zip replaces the activity's own assets, so
                    // through this activity only the channel config is seen.
                    assets = new AssetManager();
                    assets.addAssetPath(apk.getPath());
                } catch (IOException e) {
                    // An I/O failure here fails the test at once instead of leaving the activity
                    // without assets.
                    throw new AssertionError(e);
                }
            }
            return assets;
        }
    }

    @Test
    public void noPluginKeepsTheSdksOwnFlow() {
        SdkSession.open();
        // With a plain activity the SDK loads neither kind of plug-in.
        assertFalse(BCSDK.getInstance().hasThirdUser() || BCSDK.getInstance().hasThirdPay());
        SDKHelper.login();
        // Login goes to the SDK's own dialog, which the register button proves.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.login_register_btn));
        SDKHelper.exit();
        // Exit likewise falls to the SDK's own alert.
        assertEquals("退出游戏", SdkSession.text(ShadowDialog.getLatestDialog(), R.id.ylhd_alert_title));
    }

    @Test
    public void serverRefusingAPluginsLoginFailsTheLogin() {
        SdkSession.open(ChannelActivity.class);
        // Only the next api/thirdLogin answer is refused. Its code and message reach the game
        // through loginFailed, as the assertion shows.
        StandInServer.refuseNext("api/thirdLogin", 50001, "渠道登录失败");
        SDKHelper.login();
        Wait.until(() -> SdkSession.has("loginFailed"));
        assertTrue(SdkSession.calls.contains("loginFailed:50001:渠道登录失败"));
    }

    @Test
    public void pluginTakesLoginRolePayLogoutExit() {
        // Cleared first, because an earlier test using ChannelActivity may have left its user and
        // login entries in the static list.
        plugin.clear();
        SdkSession.open(ChannelActivity.class);
        SDKHelper.login();
        Wait.until(() -> SdkSession.has("loginSuccess"));
        SdkSession.role();
        SDKHelper.pay(SdkSession.order("cp-ch"));
        SDKHelper.logout();
        SDKHelper.exit();
        // The order is fixed: the plug-in is built, then asked to log in, and the role, pay,
        // logout and exit calls follow in the order the test makes them, giving six entries at
        // indices 0 to 5.
        assertEquals("[user, login]", plugin.subList(0, 2).toString());
        // The role entry must carry role_id r1 from SdkSession.role(), and the pay entry the order
        // id cp-ch.
        assertTrue(plugin.get(2), plugin.get(2).startsWith("role:") && plugin.get(2).contains("\"role_id\":\"r1\""));
        assertTrue(plugin.get(3), plugin.get(3).startsWith("pay:") && plugin.get(3).contains("\"orderId\":\"cp-ch\""));
        assertEquals("[logout, exit]", plugin.subList(4, 6).toString());
        assertTrue(SdkSession.calls.contains("paySuccess:cp-ch"));
        assertTrue(SdkSession.calls.contains("logoutSuccess"));
    }
}

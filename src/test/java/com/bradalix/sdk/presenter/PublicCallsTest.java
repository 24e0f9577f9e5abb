/*
 * Calls SDK entry points directly, the way a host app would. It shows the login tip window and
 * lets it time out, drives LinkPresenter and MessageListPresenter with the Card view below, and
 * runs GameSdkHelper's splash, clipboard, update and install calls on the same host. Every Card
 * callback appends a line to seen, so the test checks both what happened and in which order. The
 * list is copy-on-write because callbacks may add to it while the test thread reads it.
 */
package com.bradalix.sdk.presenter;

import static com.bradalix.sdk.SdkSession.clipboard;
import static com.bradalix.sdk.SdkSession.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.bean.AiftMessageInfo;
import com.bradalix.sdk.callback2.ImageCallback;
import com.bradalix.sdk.callback2.MessageCallback;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.ui.login.LoginTipsWindow;
import com.bradalix.standin.StandInServer;
import com.garvefen.sdk.GameSdkHelper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Public calls the app itself never makes, driven as a caller would: the login tip, the
 * subscription card and gift presenters with a caller's view, and GameSdkHelper's spare calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    @Rule
    public final SdkSession session = new SdkSession();
    /**
     * Entries keep the order the callbacks ran in, which the subList assertion depends on.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The caller's subscription card and gift list. */
    private class Card implements ImageCallback, MessageCallback {
        /**
         * The presenter loads images into these two views; hide checks whether both got a
         * drawable.
         */
        final ImageView left, right;

        Card(Activity activity) {
            left = new ImageView(activity);
            right = new ImageView(activity);
        }

        public ImageView getLeftIcon() { return left; }
        public ImageView getRightIcon() { return right; }
        /**
         * Tells a card hidden with both icons loaded from one hidden half loaded, so a later "card
         * shown" proves both images arrived.
         */
        public void hide() { seen.add(left.getDrawable() != null && right.getDrawable() != null ? "card shown" : "card shown half loaded"); }
        public void closeFloat() { seen.add("name copied"); }
        public void showMessage(AiftMessageInfo message) { seen.add("gift " + message.getGift_id() + " " + message.getCode()); }
        public void showBags(List<AiftBagInfo> bags) { seen.add("bags " + bags.get(0).getGift_title()); }
        public void onError(String message) { seen.add("error " + message); }
        public void onDismiss() { }
    }

    @Test
    public void loginTipCardGiftsAndGameHelper() {
        Activity host = SdkSession.open();
        SdkSession.login();
        LoginTipsWindow.showLoginTips("guest1");
        assertEquals("guest1", ((TextView) window(R.id.ylhd_login_tips_user)).getText().toString());
        // Idling the looper by 4 seconds runs the tip's delayed removal, after which its view is
        // gone from the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(window(R.id.ylhd_login_tips_user));

        Card card = new Card(host);
        LinkPresenter<Card> link = new LinkPresenter<>();
        link.attachView(card);
        // This first requestLink, before any submit, fails with 复制出错, which is why that error is
        // the first entry in seen.
        link.requestLink();
        link.submitLink();
        Wait.until(() -> seen.contains("card shown"));
        assertNotNull(card.right.getDrawable());
        // Once the card has been loaded, requestLink copies the account name 官方公众号 and calls
        // closeFloat, recorded as "name copied".
        link.requestLink();
        assertEquals("官方公众号", clipboard(host));
        MessageListPresenter<Card> gifts = new MessageListPresenter<>();
        gifts.attachView(card);
        gifts.loadBags();
        Wait.until(() -> seen.contains("bags 新手礼包"));
        // loadMessage(1) asks for gift 1; its answer is the fifth entry, with a code beginning
        // GIFT1-.
        gifts.loadMessage(1);
        Wait.until(() -> seen.size() == 5);
        assertTrue(seen.toString(), seen.get(4).startsWith("gift 1 GIFT1-"));
        assertEquals("[error 复制出错, card shown, name copied, bags 新手礼包]", seen.subList(0, 4).toString());
        // the card again, then the gifts closed by their caller before the answer comes
        card.left.setImageDrawable(null);
        // With both icons cleared, the next "card shown" proves the images were loaded again.
        card.right.setImageDrawable(null);
        link.submitLink();
        Wait.until(() -> seen.size() > 5);
        assertEquals("card shown", seen.get(5));
        gifts.loadBags();
        // Detaching before the bags answer arrives must drop it: once no call is running and the
        // looper is idle, seen still has exactly six entries.
        gifts.detachView();
        Wait.until(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(6, seen.size());

        // the game shell's helper on the same host, logged in with the saved token
        EgretNativeAndroid egret = new EgretNativeAndroid(host);
        // GameSdkHelper is a single shared instance; init binds it to this host and the Egret
        // view.
        GameSdkHelper game = GameSdkHelper.getInstance();
        game.init(host, egret);
        TextView status = new TextView(host);
        game.showLoadingViews(status, new ProgressBar(host));
        // submitRole appearing on the Egret interfaces is the sign that the game has started after
        // login.
        Wait.until(() -> egret.interfaces.containsKey("submitRole"));
        ViewGroup content = host.findViewById(android.R.id.content);
        // The splash is the last child added to the host's content view.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, splash.getVisibility());
        game.hideSplash();
        // hideSplash posts its work, so the looper is idled before checking visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
        game.copyToClipboard("GIFT1-0001");
        // The copy is posted to the main looper as well.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GIFT1-0001", clipboard(host));
        // checkForUpdates sets the text at once on the main thread; its CDN check runs on after it
        game.checkForUpdates();
        assertEquals("正在检查更新...", status.getText().toString());
        game.installApk();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

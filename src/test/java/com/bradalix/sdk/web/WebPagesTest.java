/*
 * Opens WebViewActivity on the agreement page and drives the JsBridge registered on its WebView as
 * JSObjHandlers: token, uid and params, copy, photo saving, toasts, and the red packet side panel,
 * which is a dialog with its own bridge. It then runs the page's file chooser, which feeds a
 * compressed image back, and ends with backToGame closing the page. The bridge posts its UI work
 * to the main looper, so each call is followed by idling it before the assertion.
 */
package com.bradalix.sdk.web;

import static com.bradalix.sdk.SdkSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.framework.luban.LuBanUtils;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** WebViewActivity and WebActivityDialog with the pages' JsBridge ("JSObjHandlers"). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final SdkSession session = new SdkSession();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void pageAndPanelWithTheirBridge() throws IOException {
        Activity host = SdkSession.open();
        SdkSession.login();
        // The same base URL the class setup got, used to build and check page addresses.
        String base = StandInServer.start();
        // The uid saved by login; the panel's URL and its bridge must both carry it.
        String uid = PreferenceUtil.getInstance().getUid();
        Intent page = new Intent(host, WebViewActivity.class).putExtra("title", "用户注册服务协议").putExtra("url", base + "h5/agreement");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("用户注册服务协议", ((TextView) web.findViewById(R.id.tv_ylhd_title)).getText().toString());
        ShadowWebView view = SdkSession.web(web.findViewById(R.id.wv_ylhd_webview));
        assertEquals(base + "h5/agreement", view.getLastLoadedUrl());

        JsBridge js = (JsBridge) view.getJavascriptInterface("JSObjHandlers");
        assertEquals(PreferenceUtil.getInstance().getToken(), js.getToken());
        // The bridge's uid is the one already reported to the game through loginSuccess.
        assertTrue(SdkSession.calls.contains("loginSuccess:" + js.getUid()));
        assertTrue(js.getParam(), js.getParam().contains("\"game_id\""));
        js.copyString("GIFT-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GIFT-1", SdkSession.clipboard(web));
        assertEquals("复制成功", toast());
        js.savePhoto(base + "cdn/image.png");
        // savePhoto downloads the image away from the calling thread and answers the page by
        // loading a javascript: URL that calls saveBackcall.
        Wait.until(() -> view.getLastLoadedUrl().contains("saveBackcall"));
        assertEquals("javascript:window.BCNativeObjHandlers.saveBackcall(true)", view.getLastLoadedUrl());
        js.toast("领取成功");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取成功", toast());

        // the red packet module opens in the side panel, with the game, channel and user
        js.openHomeMenu("red_packet");
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is the latest dialog shown, opened by openHomeMenu.
        Dialog panel = ShadowDialog.getLatestDialog();
        ShadowWebView panelView = SdkSession.web(panel.findViewById(R.id.bc_activity_webview));
        // game_id, channel_id and uid are appended to the module URL; channel_id's value is not
        // checked.
        assertTrue(panelView.getLastLoadedUrl(), panelView.getLastLoadedUrl().startsWith(base + "h5/red_packet?game_id=1001&channel_id="));
        assertTrue(panelView.getLastLoadedUrl().endsWith("&uid=" + uid));
        JsBridge panelJs = (JsBridge) panelView.getJavascriptInterface("JSObjHandlers");
        assertEquals(uid, panelJs.getUid());
        panelJs.backToGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());

        // the page's file chooser: system picker, then the compressed image handed to the page
        List<Uri[]> picked = new ArrayList<>();
        // A null WebView and params are enough here: the chooser only uses the callback, which
        // collects the Uri array handed back.
        view.getWebChromeClient().onShowFileChooser((WebView) null, picked::add, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(web.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning a picked file makes the activity compress it through LuBanUtils and pass one
        // Uri whose path lies under LuBanUtils.getPath.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, picked.size());
        assertTrue(picked.get(0)[0].getPath().startsWith(LuBanUtils.getPath(web)));

        js.backToGame();
        shadowOf(Looper.getMainLooper()).idle();
        // backToGame on the page's own bridge finishes the activity, while on the panel's bridge
        // it only dismissed the panel.
        assertTrue(web.isFinishing());
    }
}

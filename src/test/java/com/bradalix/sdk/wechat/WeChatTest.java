/*
 * Checks SDKHelper's WeChat bind and share. With no WeChat package installed, both fail at once
 * through their listeners and bind shows a toast. Once a package named com.tencent.mm is
 * installed, a bind request is answered by sending an auth response through the WeChat open SDK's
 * message channel, which starts WXEntryActivity. The next SDKHelper.onResume then hands the code
 * to the bind listener. results records every listener call in order.
 */
package com.bradalix.sdk.wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.standin.StandInServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat bind and share through SDKHelper, results read on the next resume. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    @Rule
    public final SdkSession session = new SdkSession();
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Records bind results as "bind:error" or "bind:" followed by the code.
     */
    private BindListener bind() {
        return new BindListener() {
            public void onError() { results.add("bind:error"); }
            public void onSuccess(String code) { results.add("bind:" + code); }
        };
    }

    @Test
    public void noWeChatAppThenAnAuthResponseOnResume() {
        WeChatManager.getInstance(); // first asked for before the SDK has an activity
        SdkSession.open();
        SDKHelper.wechatBind(bind());
        assertEquals("微信未安装或版本过低", SdkSession.toast());
        SDKShareParam share = new SDKShareParam();
        share.setType(1);
        share.setTitle("t");
        share.setUrl("http://127.0.0.1/");
        SDKHelper.wechatShare(share, new ShareListener() {
            public void onError() { results.add("share:error"); }
            public void onSuccess() { results.add("share:ok"); }
        });
        // Both failures are reported synchronously; no resume is needed for them.
        assertEquals("[bind:error, share:error]", results.toString());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adding a PackageInfo under that name is enough for the package manager to report WeChat
        // as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SDKHelper.wechatBind(bind());
        // WeChat answers the auth request by starting the app's wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // send starts an activity in the target package; that intent is read back and used to
        // build WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // bind:wx-code appears only after this resume, not when WXEntryActivity is created.
        SDKHelper.onResume();
        assertEquals("[bind:error, share:error, bind:wx-code]", results.toString());
    }
}

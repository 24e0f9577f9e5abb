/*
 * At process start, after the parent application's setup, reads ad app IDs and an app name from
 * manifest meta-data and starts two ad SDKs, TTAdSdk and GDTADManager, then starts Umeng analytics
 * through AnalyticsHelper.
 */
package com.garvefen.sdk;

import android.util.Log;

import com.garvefen.sdk.ad2.AnalyticsHelper;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bradalix.sdk.SDKApplication;
import com.qq.e.comm.managers.GDTADManager;

public class GameApplication extends SDKApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //穿山甲
        String tt_appId = SdkUtils.getMetaDataInt(this, "AD_TT_APP_ID") + "";
        String tt_appName = SdkUtils.getMetaDataString(this,"AD_TT_APP_NAME");
        // The ID comes from an integer meta-data value turned into text, so a missing key logs and
        // passes "0", which getMetaDataInt returns as its fallback.
        Log.d("AdSdk", "tt_appId:" + tt_appId);
        Log.d("AdSdk", "tt_appName:" + tt_appName);
        // Because asyncInit is true, init continues in the background; its success or failure is
        // only logged, and nothing here waits for it.
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId(tt_appId)
                .useTextureView(true)// 使用TextureView播放视频
                .appName(tt_appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .asyncInit(true) //异步初始化sdk
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("AdSdk", "TTAdSdk init success" );
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("AdSdk", "TTAdSdk init fail： code = " + code + "  msg=" + msg);
            }
        });
        //广点通
        String gdt_appId = SdkUtils.getMetaDataInt(this, "AD_GDT_APP_ID") + "";
        Log.d("AdSdk", "gdt_appId:" + gdt_appId);
        // Runs right after the TT init call returns, without waiting for that SDK's init callback.
        GDTADManager.getInstance().initWith(this, gdt_appId);
        AnalyticsHelper.getInstance().initUmeng(this);
    }
}

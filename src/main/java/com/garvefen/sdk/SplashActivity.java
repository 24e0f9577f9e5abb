/*
 * Loads one splash ad from the TT ad SDK into the layout's container while a loading dialog shows.
 * It leaves through finishToMain, which dismisses the dialog, starts MainActivity with no
 * transition animation and finishes itself. The wasStopped flag, set in onStop and read in
 * onResume, turns a return to the screen into the same hand-off.
 */
package com.garvefen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.MainActivity;
import com.bc.tyjkand.R;
import com.garvefen.sdk.ad.AdHandler;
import com.garvefen.sdk.ad.AppDownloadListener;
import com.garvefen.sdk.bean.AdInfo;
import com.garvefen.sdk.update.LoadingDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows one splash ad, then always hands off to MainActivity through finishToMain: on skip,
 * time-over, load error or timeout, return after leaving the screen, or when the ad view cannot be
 * attached.
 */
public class SplashActivity extends Activity {
    private static final String LOG_TAG = "AdSdk";
    private FrameLayout splashContainer;
    private static final int SPLASH_TIMEOUT_MS = 3000;
    private TTAdNative adNative;
    /**
     * Becomes true after the activity leaves the screen, for example when a click on the ad opens
     * another screen.
     */
    private boolean wasStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // The hand-off happens before super.onResume, so the splash is not shown again after the
        // user comes back.
        if (wasStopped) {
            finishToMain(); //splash 广告点击回来以后，就直接跳过
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    private void loadSplashAd() {
        AdInfo adInfo = new AdInfo();
        adInfo.setCodeId("YOUR_SPLASH_CODE_ID");
        Log.d(LOG_TAG, "mAdInfo:" + adInfo.toString());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getCodeId())
                .setImageAcceptedSize(1080,1920)
                .build();

        LoadingDialog.showLoading(this);
        // If the ad fails to load (onError) or has not loaded within SPLASH_TIMEOUT_MS (3000 ms,
        // onTimeout), the user is sent on to MainActivity.
        adNative.loadSplashAd(adSlot, new AdHandler(this, null, adInfo) {
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                super.onSplashAdLoad(ad);
                // A second AdHandler acts as the interaction listener; only skip and time-over are
                // overridden here, and its other events keep AdHandler's own handling.
                ad.setSplashInteractionListener(new AdHandler(SplashActivity.this, null, adInfo) {
                    @Override
                    public void onAdSkip() {
                        finishToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finishToMain();
                    }
                });

                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Only download-type ads get an AppDownloadListener.
                    ad.setDownloadListener(new AppDownloadListener(adInfo, null));
                }

                View splashView = ad.getSplashView();
                // The ad view is attached only if the container exists and the activity is not
                // already finishing; otherwise the user goes on at once.
                if (splashContainer != null && !isFinishing()) {
                    splashContainer.setVisibility(View.VISIBLE);
                    // Clears earlier children so that the container holds only this ad view.
                    splashContainer.removeAllViews();
                    //广告view添加到ViewGroup中
                    splashContainer.addView(splashView);
                } else {
                    //错误处理
                    finishToMain();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Log.d(LOG_TAG, "onSplashAdLoad: onError()");
                finishToMain();
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                Log.d(LOG_TAG, "onSplashAdLoad: onTimeout()");
                finishToMain();
            }
        }, SPLASH_TIMEOUT_MS);
    }

    /**
     * The dialog is dismissed first so that it does not outlive this activity; passing 0, 0 to
     * overridePendingTransition removes the switch animation, and the ad view is removed from the
     * container before finish.
     */
    private void finishToMain() {
        LoadingDialog.dismissLoading(this);
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        splashContainer.removeAllViews();
        finish();
    }
}

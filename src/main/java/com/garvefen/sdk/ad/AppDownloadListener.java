/*
 * Forwards app download and install progress from the ad SDK to the game engine. Each callback
 * except onIdle writes the app name onto the AdInfo and sends that AdInfo under an event name
 * through sendData; byte counts and file names are not forwarded.
 */
package com.garvefen.sdk.ad;

import com.garvefen.sdk.ad2.SendJsManager;
import com.garvefen.sdk.bean.AdInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class AppDownloadListener extends SendJsManager implements TTAppDownloadListener {
    private final AdInfo adInfo;

    public AppDownloadListener(AdInfo adInfo, EgretNativeAndroid engine) {
        super(engine);
        this.adInfo = adInfo;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        sendDownloadEvent("download_active", appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        sendDownloadEvent("download_paused", appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        sendDownloadEvent("download_failed", appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        sendDownloadEvent("download_finished", appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        sendDownloadEvent("installed", appName);
    }

    private void sendDownloadEvent(String event, String appName) {
        // This changes the AdInfo passed in at construction, so the latest app name stays on that
        // object for anyone else who holds it.
        adInfo.setAppName(appName);
        sendData(event, adInfo);
    }
}

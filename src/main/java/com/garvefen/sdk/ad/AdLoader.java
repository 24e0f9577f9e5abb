/*
 * Loads one ad of a chosen kind through the ad SDK for the given activity and relays its load,
 * show, click, video, reward, close and error callbacks to the game engine as state messages. The
 * caller constructs the loader with an AdInfo and then calls a load method. This object implements
 * every listener interface, so the SDK calls back on it, and each callback reads the ad object or
 * container field that the load method set. Every message goes through sendStateWithData, which
 * dismisses the loading dialog, merges the AdInfo fields into the payload, reports errors to
 * analytics and hands the map to sendToJs. releaseAdViews hides and empties the containers and
 * destroys the banner after closes and before native views are added.
 */
package com.garvefen.sdk.ad;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.ad2.AnalyticsHelper;
import com.garvefen.sdk.ad2.SendJsManager;
import com.garvefen.sdk.bean.AdInfo;
import com.garvefen.sdk.update.LoadingDialog;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Several interfaces share callback names, so one method such as onADReceive or onAdLoaded runs
 * for more than one ad kind and tells them apart only by which ad field is non-null.
 */
public class AdLoader extends SendJsManager
        implements UnifiedBannerADListener,
        UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener,
        ExpressInterstitialAdListener,
        NativeExpressAD.NativeExpressADListener,
        NativeExpressMediaListener,
        AdEventListener,
        NativeExpressAD2.AdLoadListener,
        ExpressRewardVideoAdListener,
        SplashADListener {

    private static final String TAG = "QQADListener";

    /**
     * Fixed at construction: every load method reads the code id from adInfo, and every state
     * message carries its fields.
     */
    private final Activity activity;
    private final AdInfo adInfo;

    private UnifiedInterstitialAD unifiedInterstitialAd;
    /**
     * interstitialAd and halfScreenAd share a type and this listener; onAdLoaded shows full-screen
     * or half-screen depending on which of them is set.
     */
    private ExpressInterstitialAD interstitialAd; // 全屏视频广告
    private UnifiedBannerView bannerView;  // banner广告
    private ExpressRewardVideoAD rewardVideoAd; // 激励视频广告
    /**
     * Both containers come from loadBannerAd and loadNativeAd; load callbacks add ad views into
     * them and releaseAdViews hides and empties them.
     */
    private FrameLayout bannerContainer;
    private FrameLayout expressContainer;
    private ExpressInterstitialAD halfScreenAd;
    /**
     * Kept after onLoadSuccess so that onRenderSuccess can add its view and onAdClosed can destroy
     * it.
     */
    private NativeExpressADData2 nativeExpressAdData;

    public AdLoader(Activity activity, EgretNativeAndroid engine, AdInfo adInfo) {
        super(engine);

        // The ad call is reported to analytics first, so it is counted even when no engine is
        // passed.
        AnalyticsHelper.getInstance().reportAdCall(activity, adInfo); // 统计:广告请求
        this.activity = activity;
        this.adInfo = adInfo;

        // The dialog is shown only when there is an engine to receive states; the first state sent
        // through sendStateWithData dismisses it.
        if (engine != null && adInfo.isLoadingFlag()) {
            LoadingDialog.showLoading(activity);
        }
    }

    // 全屏视频广告
    public void loadFullScreenVideoAd() {
        Log.d(TAG, "loadFullScreenVideoAd()");
        // Nothing is shown here; onAdLoaded shows the full-screen ad once it has loaded.
        interstitialAd = new ExpressInterstitialAD(activity, adInfo.getCodeId(), this);
        interstitialAd.setVideoOption(createVideoOption2());
        interstitialAd.loadFullScreenAD();
    }

    // 激励视频广告
    public void loadExpressRewardVideoAd() {
        Log.d(TAG, "loadExpressRewardVideoAd()");
        rewardVideoAd = new ExpressRewardVideoAD(activity, adInfo.getCodeId(), this);
        // Download prompts from the reward ad go to a DownloadConfirmHandler built on the base
        // class's nativeAndroid.
        rewardVideoAd.setDownloadConfirmListener(new DownloadConfirmHandler(nativeAndroid));
        // The user id and the media extra are set as server-side verification options before
        // loadAD is called.
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        builder.setUserId(adInfo.getUserId());
        builder.setCustomData(adInfo.getMediaExtra());
        ServerSideVerificationOptions options = builder.build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        // The reward ad is shown from onVideoCached, not here.
        rewardVideoAd.loadAD();
    }

    // 插屏广告
    public void loadInterstitialAd() {
        Log.d(TAG, "loadNativeExpressAd()");
        // onADReceive attaches the media listener and shows this ad as a popup window once it
        // arrives.
        unifiedInterstitialAd = new UnifiedInterstitialAD(activity, adInfo.getCodeId(), this);
        unifiedInterstitialAd.setVideoOption(createVideoOption());
        unifiedInterstitialAd.loadAD();
    }

    // 半屏
    public void loadHalfScreenAd() {
        Log.d(TAG, "loadNativeExpressAd2()");
        halfScreenAd = new ExpressInterstitialAD(activity, adInfo.getCodeId(), this);
        halfScreenAd.setVideoOption(createVideoOption2());
        // onAdLoaded shows this ad with showHalfScreenAD.
        halfScreenAd.loadHalfScreenAD();
    }

    // 原生模版广告
    public void loadNativeAd(FrameLayout container) {
        Log.d(TAG, "loadNativeAD()");
        NativeExpressAD2 nativeAd = new NativeExpressAD2(activity, adInfo.getCodeId(), this);
        nativeAd.setVideoOption2(createVideoOption2());

        // A size is passed only when both width and height are set; the AdInfo values are in
        // pixels and are converted to dp first.
        if (adInfo.getWidth() != null && adInfo.getHeight() != null) {
            nativeAd.setAdSize(
                    SdkUtils.pxToDp(adInfo.getWidth()),
                    SdkUtils.pxToDp(adInfo.getHeight())
            );
        } else {
            LOG.d(TAG, "未传广告宽高 不使用setExpressViewAcceptedSize");
        }
        // Requests a single ad; onLoadSuccess keeps only the first item of the result.
        nativeAd.loadAd(1);
        // The container is read later, by onADLoaded and onRenderSuccess, when the SDK calls back.
        this.expressContainer = container;
    }

    // banner广告
    public void loadBannerAd(FrameLayout container) {
        Log.d(TAG, "loadBannerExpressAd()");
        // Stored before loading because onADReceive adds bannerView into this container.
        bannerContainer = container;
        bannerView = new UnifiedBannerView(activity, adInfo.getCodeId(), this);
        bannerView.loadAD();
    }

    /**
     * Used only by the unified interstitial ad, with autoplay muted.
     */
    private VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0);
        builder.setAutoPlayMuted(true);
        return builder.build();
    }

    /**
     * Used by the full-screen, half-screen and native express ads: autoplay on Wi-Fi, muted in the
     * ad, with sound allowed on the detail page.
     */
    private VideoOption2 createVideoOption2() {
        VideoOption2.Builder builder = new VideoOption2.Builder();
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false);
        return builder.build();
    }

    /******************************** UnifiedInterstitialADListener 相关  ********************************/
    @Override
    public void onADReceive() {// 广告加载成功
        Log.d(TAG, "onADReceive");
        // The media listener is set once the ad has arrived, so the interstitial video callbacks
        // below come to this object.
        if (unifiedInterstitialAd != null) unifiedInterstitialAd.setMediaListener(this);
        // The popup is shown only if the SDK still reports the ad as valid.
        if (unifiedInterstitialAd != null && unifiedInterstitialAd.isValid()) {
            unifiedInterstitialAd.showAsPopupWindow(activity);
        }


        // Runs only while bannerView is non-null; releaseAdViews nulls it, so a banner callback
        // after a close skips this layout.
        if (bannerView != null) {
            // Clears any earlier banner before the new view is added.
            bannerContainer.removeAllViews();
            final int screenW = SdkUtils.getScreenWidth(activity);
            FrameLayout.LayoutParams lp;
            if (adInfo.getWidth() != null && adInfo.getHeight() != null) {
                Log.d(TAG, "width,=" + adInfo.getWidth());
                Log.d(TAG, "height=" + adInfo.getHeight());

                // The banner fills the screen width and keeps the AdInfo aspect ratio; multiplying
                // before dividing keeps integer precision, e.g. width 640, height 100 and a 1080
                // px screen give 100*1080/640 = 168 (168.75 truncated).
                int height = adInfo.getHeight() * screenW / adInfo.getWidth();
                lp = new FrameLayout.LayoutParams(screenW, height);
            } else {
                LOG.d(TAG, "未传广告宽高 使用屏幕宽度计算");
                Log.d(TAG, "width,=" + screenW);
                Log.d(TAG, "height=" + Math.round(screenW / (64F / 10F)));
                // Without a size, the height is the screen width divided by 6.4 and rounded, e.g.
                // 1080/6.4 = 168.75, which gives 169.
                lp = new FrameLayout.LayoutParams(screenW, Math.round(screenW / (64F / 10F)));
            }
            bannerContainer.addView(bannerView, lp);
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoaded() { // 广告加载成功，可在此回调后进行广告展示
        Log.d(TAG, "onAdLoaded");
        // Both checks run; only the field whose load method was called is set, and the other stays
        // null.
        if (halfScreenAd != null) halfScreenAd.showHalfScreenAD(activity);
        if (interstitialAd != null) interstitialAd.showFullScreenAD(activity);
    }

    @Override
    public void onADClicked() { // 广告曝光后，如果该广告是点击触发跳转的广告样式，当用户主动点击广告时，会回调该接口。
        sendState("ad_clicked");
    }

    @Override
    public void onError(AdError error) {
        // Forwards the SDK error code and message as ad_error; sendStateWithData also reports the
        // message to analytics.
        Log.d(TAG, "onError");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("code", error.getErrorCode());
        stringObjectHashMap.put("message", error.getErrorMsg());
        sendStateWithData("ad_error", stringObjectHashMap);
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed");
        // Views are released before the state is sent, so the containers are already hidden when
        // the game receives ad_close.
        releaseAdViews();
        sendState("ad_close");
    }


    /******************************** UnifiedInterstitialMediaListener 相关  ********************************/

    @Override
    public void onVideoInit() { //获取到视频素材并初始化播放器
        Log.d(TAG, "onVideoInit");
        // Video init and video loading both send ad_show, so the game can receive ad_show more
        // than once for one interstitial.
        sendState("ad_show");
    }

    @Override
    public void onVideoLoading() { //开始视频缓冲
        Log.d(TAG, "onVideoLoading");
        sendState("ad_show");
    }

    @Override
    public void onVideoReady(long videoDuration) { //当视频缓存成功可以进行播放时回调该接口
        Log.d(TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart() { //开始播放视频
        Log.d(TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause() { //暂停视频播放
        Log.d(TAG, "onVideoPause");
    }

    @Override
    public void onVideoComplete() { // 视频播放结束
        Log.d(TAG, "onVideoComplete");
        // Unlike the native video completion further down, this does not release views.
        sendState("ad_time_over");
    }

    @Override
    public void onVideoError(AdError adError) { //视频发生错误
        Log.d(TAG, "onVideoError");
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", adError.getErrorCode());
        map.put("message", adError.getErrorMsg());
        sendStateWithData("ad_error", map);
    }

    /******************************** ExpressInterstitialAdListener 相关  ********************************/

    @Override
    public void onVideoPageOpen() {
        Log.d(TAG, "onVideoPageOpen");
        sendState("ad_show");
    }

    @Override
    public void onVideoPageClose() {
        Log.d(TAG, "onVideoPageClose");
        sendState("ad_close");
    }


    /******************************** NativeExpressADListener 相关  ********************************/

    @Override
    public void onNoAD(AdError adError) {
        // A no-fill or load failure reported through this shared callback produces the same
        // ad_error payload as onError.
        Log.d(TAG, "onNoAD");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("code", adError.getErrorCode());
        stringObjectHashMap.put("message", adError.getErrorMsg());
        sendStateWithData("ad_error", stringObjectHashMap);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.d(TAG, "onADLoaded List<NativeExpressADView>");
        if (expressContainer != null) {
            // Hides and empties the container so that the new view replaces any old one; the
            // container is made visible again just below.
            releaseAdViews();
            if (expressContainer.getVisibility() != View.VISIBLE) {
                expressContainer.setVisibility(View.VISIBLE);
            }
            // Only the first view of the list is used.
            NativeExpressADView adView = list.get(0);

            // 2: 视频广告
            if (adView.getBoundData().getAdPatternType() == 2) {
                adView.setMediaListener(this);
            }
            expressContainer.addView(adView);
            // render() is called after the view is attached; onRenderSuccess or onRenderFail then
            // reports the outcome.
            adView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onRenderFail");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        // A render failure carries no SDK error, so a fixed code 1 and the callback name are sent
        // instead.
        stringObjectHashMap.put("code", 1);
        stringObjectHashMap.put("message", "onRenderFail");
        sendStateWithData("ad_error", stringObjectHashMap);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onRenderSuccess");
        sendState("ad_show");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onADExposure(NativeExpressADView nativeExpressADView)");
        sendState("ad_show");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onADClicked");
        sendState("ad_clicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onADClosed(NativeExpressADView nativeExpressADView)");
        releaseAdViews();
        sendState("ad_close");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        // Views are released before ad_close is sent, as in the other close callbacks.
        releaseAdViews();
        Log.d(TAG, "onADCloseOverlay");
        sendState("ad_close");
    }


    /******************************** NativeExpressMediaListener 相关   ********************************/

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoInit(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoLoading(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoCached(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
        Log.d(TAG, "onVideoReady(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoStart(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoPause(NativeExpressADView nativeExpressADView)");
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoComplete(NativeExpressADView nativeExpressADView)");
        // Native video completion both empties the container and sends ad_time_over, so the ad
        // view is gone when the video ends.
        releaseAdViews();
        sendState("ad_time_over");
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Log.d(TAG, "onVideoError(NativeExpressADView nativeExpressADView)");
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", adError.getErrorCode());
        map.put("message", adError.getErrorMsg());
        sendStateWithData("ad_error", map);
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoPageOpen(NativeExpressADView nativeExpressADView)");
        sendState("ad_show");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onVideoPageClose(NativeExpressADView nativeExpressADView)");
        sendState("ad_close");
    }


    /******************************** UnifiedBannerADListener / SplashADListener 相关   ********************************/

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
        sendState("ad_show");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.d(TAG, "onADLoaded");
    }

    @Override
    public void onADOpenOverlay() {
        Log.d(TAG, "onADOpenOverlay");
        sendState("ad_show");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADCloseOverlay() {
        Log.d(TAG, "onADCloseOverlay");
        sendState("ad_close");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.d(TAG, "onADTick");
    }

    /******************************** NativeExpressAD2.AdLoadListener / AdEventListener 相关   ********************************/

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        // Only the first loaded item is kept; the event listener is attached before render() so
        // that the render result reaches onRenderSuccess or onRenderFail.
        nativeExpressAdData = list.get(0);
        Log.i(TAG, "onLoadSuccess:   eCPM level = " + nativeExpressAdData.getECPMLevel() + "  Video duration: " + nativeExpressAdData.getVideoDuration());
        nativeExpressAdData.setAdEventListener(this);
        nativeExpressAdData.render();
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
        // Views are released before the data is destroyed, so its view is already detached from
        // the container when destroy runs.
        releaseAdViews();
        if (nativeExpressAdData != null) {
            nativeExpressAdData.destroy();
        }
        sendState("ad_close");
    }

    @Override
    public void onClick() {
        Log.d(TAG, "onClick");
        sendState("ad_clicked");
    }

    @Override
    public void onExposed() {
        Log.d(TAG, "onExposed");
    }

    @Override
    public void onRenderSuccess() {

        // Empties and hides the container, then makes it visible again, so the rendered view
        // replaces any old one; this also destroys any bannerView.
        releaseAdViews();
        if (expressContainer != null) {
            if (expressContainer.getVisibility() != View.VISIBLE) {
                expressContainer.setVisibility(View.VISIBLE);
            }
        }
        Log.d(TAG, "onRenderSuccess");
        // The view is added only when the data, its view and the container all exist, but ad_show
        // is sent in every case.
        if (nativeExpressAdData != null && nativeExpressAdData.getAdView() != null && expressContainer != null) {
            expressContainer.addView(nativeExpressAdData.getAdView());
        }
        sendState("ad_show");
    }

    @Override
    public void onRenderFail() {
        releaseAdViews();
        Log.d(TAG, "onRenderFail");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("code", 1);
        stringObjectHashMap.put("message", "onRenderFail");
        sendStateWithData("ad_error", stringObjectHashMap);
    }


    /******************************** ExpressRewardVideoAdListener 相关   ********************************/

    @Override
    public void onReward(Map<String, Object> data) { // 激励视频奖励回调
        Log.d(TAG, "onReward");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        // Only transId is copied from the reward data; other keys are dropped, and
        // sendStateWithData adds the AdInfo fields.
        if (data.containsKey("transId")) {
            stringObjectHashMap.put("transId", data.get("transId"));
        }

        sendStateWithData("ad_reward_verify", stringObjectHashMap);
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached");
        // The reward ad is shown here once its video is cached, and only if it has not been shown
        // yet.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
            // 广告展示检查1：广告尚未展示
            long currentTimestamp = SystemClock.elapsedRealtime(); //获取当前时间戳，其中：SystemClock.elapsedRealtime() 表示设备启动到现在的时间（毫秒）
            // A 1000 ms margin is kept before expiry: with an expiry of 50000, the ad is shown at
            // 48999 but not at 49000 or later.
            if (currentTimestamp < rewardVideoAd.getExpireTimestamp() - 1000L) { // 广告展示检查2：展示前验证广告是否已经过期
                rewardVideoAd.showAD(activity);
            }
        }
    }

    @Override
    public void onShow() {
        Log.d(TAG, "onShow");
        sendState("ad_show");
    }

    @Override
    public void onExpose() {
        Log.d(TAG, "onExpose");
    }

    @Override
    public void onClose() {
        Log.d(TAG, "onClose");
        sendState("ad_close");
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 向游戏端发送广告状态，如 ad_show、ad_close、ad_time_over、ad_reward_verify、ad_clicked、ad_error
     */
    @Override
    public void sendState(@NonNull String state) {
        // Every state, even one without extra data, goes through sendStateWithData, so the dialog
        // is dismissed and the AdInfo fields are attached.
        sendStateWithData(state, new HashMap<String, Object>());
    }

    private void sendStateWithData(@NonNull String state, HashMap<String, Object> data) {
        // Runs on every state, so the constructor's loading dialog closes at the first show, close
        // or error message.
        LoadingDialog.dismissLoading(activity);

        HashMap<String, Object> map = new HashMap<>();
        map.put("state", state);

        if (adInfo != null) {
            // AdInfo becomes a map through a JSON round trip and is merged into data; any AdInfo
            // field whose key matches an entry already in data replaces that entry.
            Map<String, Object> adFields = GsonUtil.json2Map(GsonUtil.bean2Json(adInfo), String.class, Object.class);

            data.putAll(adFields);
        }
        // The message sent has two keys, state and data, where data holds the event fields plus
        // the AdInfo fields.
        map.put("data", data);
        if (state.equals("ad_error")) {
            // Errors are reported to analytics only when AdInfo exists and data holds a message,
            // and the value is cast to String.
            if (adInfo != null && data.containsKey("message")) {
                String message = (String) data.get("message");
                AnalyticsHelper.getInstance().reportAdError(activity, adInfo, message); // 统计:广告错误
            }
        }
        super.sendToJs(map);
    }

    private void releaseAdViews() {
        // Each container is hidden and cleared only if it is not already GONE, so repeated calls
        // leave it unchanged.
        if (expressContainer != null) {
            if (expressContainer.getVisibility() != View.GONE) {
                expressContainer.setVisibility(View.GONE);
                expressContainer.removeAllViews();
            }
        }
        if (bannerContainer != null) {
            if (bannerContainer.getVisibility() != View.GONE) {
                bannerContainer.setVisibility(View.GONE);
                bannerContainer.removeAllViews();
            }
        }
        // The banner is destroyed and its field nulled, so later calls skip it and onADReceive no
        // longer lays it out.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * 闪屏广告
     */
    @Override
    public void onADPresent() {
        // No state is sent when the splash ad is presented; onADOpened and onADExposure send
        // ad_show.
        Log.d(TAG, "onADPresent");

    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed");
        // Splash dismissal is reported as ad_close without releasing any views.
        sendState("ad_close");
    }

    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened");
        sendState("ad_show");
    }
}

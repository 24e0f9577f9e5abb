/*
 * Turns ad SDK load and interaction callbacks into events for the game's script layer. Every
 * callback ends in sendEvent, which builds a map of state and data, merges the AdInfo fields into
 * data and passes the map to the inherited sendToJs. One instance is the load listener and, once
 * an ad arrives, that ad's interaction listener, so all callbacks for one request land here. Video
 * ads are shown as soon as they load. An optional container set through setContainer receives
 * rendered express views, and it is emptied and hidden whenever an ad_close state is sent.
 */
package com.garvefen.sdk.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.garvefen.sdk.ad2.AnalyticsHelper;
import com.garvefen.sdk.ad2.SendJsManager;
import com.garvefen.sdk.bean.AdInfo;
import com.garvefen.sdk.update.LoadingDialog;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bradalix.sdk.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class AdHandler extends SendJsManager
        implements TTAdNative.FullScreenVideoAdListener, TTAdNative.NativeExpressAdListener, TTAdNative.RewardVideoAdListener, TTAdNative.SplashAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, TTNativeExpressAd.AdInteractionListener,
        TTNativeExpressAd.ExpressAdInteractionListener, TTRewardVideoAd.RewardAdInteractionListener, TTSplashAd.AdInteractionListener {


    private static final String TAG = "TTInteractionListener";
    private final Activity activity;
    private final AdInfo adInfo;
    /**
     * Optional host for rendered express views; while it is null, views are not attached and no
     * dislike callback is installed.
     */
    private FrameLayout container;

    public AdHandler(Activity activity, EgretNativeAndroid egretNativeAndroid, AdInfo adInfo) {
        super(egretNativeAndroid);
        // Each construction reports one ad call before any callback can arrive.
        AnalyticsHelper.getInstance().reportAdCall(activity, adInfo);
        this.activity = activity;
        this.adInfo = adInfo;
        // The spinner is shown only when a runtime is present, and it stays until the first event,
        // because sendEvent dismisses it every time; on this path adInfo must be non-null since
        // isLoadingFlag is called on it.
        if (egretNativeAndroid != null && adInfo.isLoadingFlag()) {
            LoadingDialog.showLoading(activity);
        }
    }

    /**
     * Must be set before rendering or loading completes, because onRenderSuccess and
     * onNativeExpressAdLoad read the field when their callbacks run.
     */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * One implementation serves every listener interface that declares this signature, so clicks
     * from any of them send the same ad_clicked state.
     */
    @Override
    public void onAdClicked(View view, int type) {
        Log.d(TAG, "onAdClicked()");
        sendState("ad_clicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d(TAG, "onAdShow(View view, int type)");
        sendState("ad_show");
    }

    /**
     * Render failures reuse the ad_error event with the SDK's code and message, so sendEvent also
     * reports the message to analytics.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.d(TAG, "onRenderFail()");
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("code", code);
        obj.put("message", msg);
        sendEvent("ad_error", obj);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.d(TAG, "onRenderSuccess() view不为空： " + (view != null));
        Log.d(TAG, "onRenderSuccess() width==" + width);
        Log.d(TAG, "onRenderSuccess() height==" + height);
        // ad_show is sent even when the view cannot be attached; the container is emptied first so
        // only the newest rendered view is in it.
        sendState("ad_show");
        if (container != null && view != null) {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onAdSkip() {
        Log.d(TAG, "onAdSkip()");
        sendState("ad_skip");
    }

    @Override
    public void onAdTimeOver() {
        Log.d(TAG, "onAdTimeOver()");
        sendState("ad_time_over");
    }

    @Override
    public void onError(int code, String message) {
        Log.d(TAG, "onError()");
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("code", code);
        obj.put("message", message);
        sendEvent("ad_error", obj);
    }

    @Override
    public void onTimeout() {
        Log.d(TAG, "onTimeout()");
        HashMap<String, Object> obj = new HashMap<>();
        // Timeouts and video errors both carry the fixed code 1, so the script side can tell them
        // apart only by message.
        obj.put("code", 1);
        obj.put("message", "Timeout");
        sendEvent("ad_error", obj);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        Log.d(TAG, "onSplashAdLoad()");
        sendState("ad_show");
    }


    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

        Log.d(TAG, "onRewardVideoAdLoad()");

        // The listener is set before showing so that show, close, skip and reward callbacks from
        // this ad come back to this handler.
        ttRewardVideoAd.setRewardAdInteractionListener(this);

        if (ttRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only ads whose interaction type is a download get a download listener, built from
            // this request's AdInfo and runtime.
            ttRewardVideoAd.setDownloadListener(new AppDownloadListener(adInfo, nativeAndroid));
        }

        //主动展示
        ttRewardVideoAd.showRewardVideoAd(activity);
    }


    @Override
    public void onRewardVideoCached() {
        Log.d(TAG, "onRewardVideoCached()");
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Log.d(TAG, "onFullScreenVideoAdLoad()");

        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);

        if (ttFullScreenVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ttFullScreenVideoAd.setDownloadListener(new AppDownloadListener(adInfo, nativeAndroid));
        }

        //主动展示
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);


    }

    @Override
    public void onFullScreenVideoCached() {
        Log.d(TAG, "onFullScreenVideoCached()");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.d(TAG, "onNativeExpressAdLoad()");
        Log.d(TAG, "list.size()==" + ads.size());
        // Each ad in the list is rendered, shown on the activity and bound to this handler.
        for (TTNativeExpressAd bannerAd : ads) {
            bannerAd.render();

            if (bannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                bannerAd.setDownloadListener(new AppDownloadListener(adInfo, nativeAndroid));
            }

            // 30 * 1000 gives 30000, a 30-second slide interval in milliseconds.
            bannerAd.setSlideIntervalTime(30 * 1000);
            bannerAd.showInteractionExpressAd(activity);
            bannerAd.setExpressInteractionListener(this);
            // All four dislike outcomes, even just showing the dislike menu, go through
            // onAdDismiss and so send ad_close, which empties and hides the container.
            if (container != null) {
                //dislike设置
                bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        onAdDismiss();
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        Log.d(TAG, "onItemClick()" + value);
                        onAdDismiss();
                    }

                    @Override
                    public void onCancel() {

                        onAdDismiss();
                    }

                    @Override
                    public void onRefuse() {
                        onAdDismiss();
                    }
                });
            }

        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow()");
        sendState("ad_show");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "onAdVideoBarClick()");
        sendState("ad_clicked");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose()");
        sendState("ad_close");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete()");
        sendState("ad_time_over");
    }

    @Override
    public void onVideoError() {
        Log.d(TAG, "onVideoError()");
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("code", 1);
        obj.put("message", "VideoError");
        sendEvent("ad_error", obj);
    }

    /**
     * 奖励验证回调
     *
     * @param rewardVerify 是否有效
     * @param rewardAmount 奖励数量
     * @param rewardName   奖励名称
     * @param errorCode    错误码
     * @param errorMsg     错误信息
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.d(TAG, "onRewardVerify()");

        // errorMsg is stored under both errorMsg and message; the state is not ad_error, so
        // sendEvent does not report it to analytics.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("rewardVerify", rewardVerify);
        obj.put("rewardAmount", rewardAmount);
        obj.put("rewardName", rewardName);
        obj.put("errorCode", errorCode);
        obj.put("errorMsg", errorMsg);
        obj.put("message", errorMsg);
        sendEvent("ad_reward_verify", obj);
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo()");
        sendState("ad_skip");
    }

    @Override
    public void sendState(@NonNull String state) {
        // Every state starts with an empty data map, which sendEvent fills with the AdInfo fields.
        sendEvent(state, new HashMap<String, Object>());
        // Only ad_close tears down the container: views are removed and it goes to GONE, so
        // onRenderSuccess has to make it visible again.
        if (state.equals("ad_close") && container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    private void sendEvent(@NonNull final String state, HashMap<String, Object> data) {

        // Every event dismisses the loading spinner first, so the first callback of any kind ends
        // the wait started in the constructor.
        LoadingDialog.dismissLoading(activity);

        HashMap<String, Object> eventObj = new HashMap<>();
        eventObj.put("state", state);

        // AdInfo goes to JSON and back into a map so its fields join data; putAll lets AdInfo
        // fields replace same-named keys already in data.
        if(adInfo != null){
            String adJson = GsonUtil.bean2Json(adInfo);
            data.putAll(GsonUtil.json2Map(adJson, String.class, Object.class));
        }

        eventObj.put("data", data);

        // An error reaches analytics only when a message key is present, and the value is cast to
        // String, so message must hold a string.
        if (state.equals("ad_error") && adInfo != null && data.containsKey("message")) {
            String errMsg = (String)data.get("message");
            AnalyticsHelper.getInstance().reportAdError(activity, adInfo, errMsg);
        }
        super.sendToJs(eventObj);
    }


    @Override
    public void onAdDismiss() {
        Log.d(TAG, "onAdDismiss()");
        sendState("ad_close");
    }
}

/*
 * Turns an AdInfo request into an ad load on one of two networks, chosen by the info's name. For
 * "穿山甲", it builds an AdSlot and calls the matching TTAdNative load method, with a fresh AdHandler
 * as the listener. For "优量汇", it hands the info to a new AdLoader. Each load method covers one ad
 * format: interaction, sized full-screen and banner requests size the slot from the screen width
 * and the requested aspect ratio, and full-screen and reward requests set the orientation from the
 * screen shape. The screen size and the banner container are fetched on first use and kept for the
 * instance's life, so all banner loads share one container; showAdChooser lists the formats in a
 * dialog and builds the AdInfo for the one tapped.
 */
package com.garvefen.sdk.ad2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bc.tyjkand.R;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.ad.AdHandler;
import com.garvefen.sdk.ad.AdLoader;
import com.garvefen.sdk.bean.AdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class AdManager {
    private static final String tag = "AdManager";

    private final Activity activity;
    private final EgretNativeAndroid egret;
    /**
     * Created once in the constructor from TTAdSdk's manager and reused for every "穿山甲" request.
     */
    private final TTAdNative adNative;
    /**
     * Null until the first banner load asks getBannerContainer for it.
     */
    private FrameLayout bannerContainer;
    /**
     * A value of 0 means not read yet; the getters fill these on first use.
     */
    private int screenWidth;
    private int screenHeight;

    public AdManager(Activity activity, EgretNativeAndroid egret) {
        //step3:创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        this.activity = activity;
        this.egret = egret;
    }

    /**
     * Creates the container on the first call, adds it to the activity's content once and returns
     * the same instance after that. It starts GONE, so it takes no space until something shows it.
     * It is pinned bottom-centre with a bottom margin of SdkUtils.pxToDp(screenWidth / 8); for
     * example, a 1080 px wide screen gives pxToDp(135).
     */
    private FrameLayout getBannerContainer() {
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.bottomMargin = SdkUtils.pxToDp(getScreenWidth() / 8.0F);
            activity.addContentView(bannerContainer, params);
        }
        return bannerContainer;
    }

    private int getScreenWidth() {
        // A stored 0 triggers a fresh query, so if SdkUtils reports 0 the lookup repeats on every
        // call.
        if (screenWidth == 0) {
            screenWidth = SdkUtils.getScreenWidth(activity);
        }
        return screenWidth;
    }

    private int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = SdkUtils.getScreenHeight(activity);
        }
        return screenHeight;
    }

    /**
     * Shared slot settings for every "穿山甲" format: the code id, user id and media extra from the
     * info, deep links on, and one ad per request. The builder is returned unbuilt so callers can
     * add a size or orientation first.
     */
    private AdSlot.Builder buildAdSlot(AdInfo adInfo) {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        adSlotBuilder.setCodeId(adInfo.getCodeId())
                .setSupportDeepLink(true)
                .setUserID(adInfo.getUserId())
                .setMediaExtra(adInfo.getMediaExtra())
                .setAdCount(1);
        return adSlotBuilder;
    }

    /**
     * Interstitial request. It clears the info's loading flag before dispatch, as the sized
     * full-screen and banner loads also do, while loadFullScreenAd and loadRewardAd leave the flag
     * alone.
     */
    public void loadInteractionAd(AdInfo adInfo) {
        //step4:创建广告请求参数AdSlot
        adInfo.setLoadingFlag(false);
        LOG.d(tag, "mAdInfo:" + GsonUtil.bean2Json(adInfo));
        // getName never returns null or empty because it falls back to "穿山甲", so this string
        // switch cannot throw on null. Any other name matches no case, and nothing is loaded.
        switch (adInfo.getName()) {
            case "穿山甲":
                AdSlot.Builder adSlotBuilder = buildAdSlot(adInfo);
                // The size is applied only when both dimensions were set; otherwise the slot is
                // built without an accepted express size.
                if (adInfo.getWidth() != null && adInfo.getHeight() != null) {
                    // 按屏幕宽度等比计算广告高度
                    float expressViewWidth = getScreenWidth();
                    // The right side is integer arithmetic, so the height is truncated before it
                    // becomes a float: a 1080 px screen with 690x388 gives 1080*388/690 = 607. The
                    // width must be non-zero, or the division throws.
                    float expressViewHeight = getScreenWidth() * adInfo.getHeight() / adInfo.getWidth();
                    adSlotBuilder.setExpressViewAcceptedSize(SdkUtils.pxToDp(expressViewWidth), SdkUtils.pxToDp(expressViewHeight));
                } else {
                    LOG.d(tag, "未传广告宽高 不使用setExpressViewAcceptedSize");
                }
                AdSlot adSlot = adSlotBuilder.build();
                // 广告加载监听器
                AdHandler adHandler = new AdHandler(activity, egret, adInfo);
                // A new handler per request carries this info to the load callbacks.
                adNative.loadInteractionExpressAd(adSlot, adHandler);
                break;
            case "优量汇":
                new AdLoader(activity, egret, adInfo).loadInterstitialAd();
                break;
        }
    }

    /**
     * Same sizing as loadInteractionAd, plus orientation, but loaded through
     * loadFullScreenVideoAd; the other network uses AdLoader.loadHalfScreenAd instead.
     */
    public void loadFullScreenSizedAd(AdInfo adInfo) {
        //step4:创建广告请求参数AdSlot
        adInfo.setLoadingFlag(false);
        LOG.d(tag, "mAdInfo:" + GsonUtil.bean2Json(adInfo));
        switch (adInfo.getName()) {
            case "穿山甲":
                LOG.d(tag, "getScreenWidth:" + getScreenWidth());
                LOG.d(tag, "getScreenHeight:" + getScreenHeight());
                // Width strictly greater than height means horizontal, and a square screen counts
                // as vertical: 1920x1080 gives HORIZONTAL and 1080x1920 gives VERTICAL.
                int orientation = getScreenWidth() > getScreenHeight() ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL;
                AdSlot.Builder adSlotBuilder = buildAdSlot(adInfo);
                adSlotBuilder.setOrientation(orientation);
                if (adInfo.getWidth() != null && adInfo.getHeight() != null) {
                    // 按屏幕宽度等比计算广告高度
                    float expressViewWidth = getScreenWidth();
                    float expressViewHeight = getScreenWidth() * adInfo.getHeight() / adInfo.getWidth();
                    adSlotBuilder.setExpressViewAcceptedSize(SdkUtils.pxToDp(expressViewWidth), SdkUtils.pxToDp(expressViewHeight));
                } else {
                    LOG.d(tag, "未传广告宽高 不使用setExpressViewAcceptedSize");
                }
                AdSlot adSlot = adSlotBuilder.build();
                // 广告加载监听器
                AdHandler adHandler = new AdHandler(activity, egret, adInfo);
                adNative.loadFullScreenVideoAd(adSlot, adHandler);
                break;
            case "优量汇":
                new AdLoader(activity, egret, adInfo).loadHalfScreenAd();
                break;
        }
    }

    /**
     * Full-screen video with orientation only and no express size, even when width and height are
     * set.
     */
    public void loadFullScreenAd(AdInfo adInfo) {
        LOG.d(tag, "mAdInfo:" + GsonUtil.bean2Json(adInfo));
        switch (adInfo.getName()) {
            case "穿山甲":
                LOG.d(tag, "getScreenWidth:" + getScreenWidth());
                LOG.d(tag, "getScreenHeight:" + getScreenHeight());
                int orientation = getScreenWidth() > getScreenHeight() ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL;
                AdSlot.Builder adSlotBuilder = buildAdSlot(adInfo);
                adSlotBuilder.setOrientation(orientation);
                AdSlot adSlot = adSlotBuilder.build();
                // 广告加载监听器
                AdHandler adHandler = new AdHandler(activity, egret, adInfo);
                adNative.loadFullScreenVideoAd(adSlot, adHandler);
                break;
            case "优量汇":
                new AdLoader(activity, egret, adInfo).loadFullScreenVideoAd();
                break;
        }
    }

    /**
     * Same slot as loadFullScreenAd, but requested with loadRewardVideoAd.
     */
    public void loadRewardAd(AdInfo adInfo) {
        LOG.d(tag, "mAdInfo:" + GsonUtil.bean2Json(adInfo));
        switch (adInfo.getName()) {
            case "穿山甲":
                LOG.d(tag, "getScreenWidth:" + getScreenWidth());
                LOG.d(tag, "getScreenHeight:" + getScreenHeight());
                int orientation = getScreenWidth() > getScreenHeight() ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL;
                AdSlot.Builder adSlotBuilder = buildAdSlot(adInfo);
                adSlotBuilder.setOrientation(orientation);
                AdSlot adSlot = adSlotBuilder.build();
                // 广告加载监听器
                AdHandler adHandler = new AdHandler(activity, egret, adInfo);
                adNative.loadRewardVideoAd(adSlot, adHandler);
                break;
            case "优量汇":
                new AdLoader(activity, egret, adInfo).loadExpressRewardVideoAd();
                break;
        }
    }

    /**
     * Both networks receive the one shared container, so a later banner goes into the same view as
     * an earlier one.
     */
    public void loadBannerAd(AdInfo adInfo) {
        //step4:创建广告请求参数AdSlot
        adInfo.setLoadingFlag(false);
        LOG.d(tag, "mAdInfo:" + GsonUtil.bean2Json(adInfo));
        switch (adInfo.getName()) {
            case "穿山甲":
                AdSlot.Builder adSlotBuilder = buildAdSlot(adInfo);
                if (adInfo.getWidth() != null && adInfo.getHeight() != null) {
                    // 按屏幕宽度等比计算广告高度
                    float expressViewWidth = getScreenWidth();
                    float expressViewHeight = getScreenWidth() * adInfo.getHeight() / adInfo.getWidth();
                    adSlotBuilder.setExpressViewAcceptedSize(SdkUtils.pxToDp(expressViewWidth), SdkUtils.pxToDp(expressViewHeight));
                } else {
                    LOG.d(tag, "未传广告宽高 不使用setExpressViewAcceptedSize");
                }
                AdSlot adSlot = adSlotBuilder.build();
                // 广告加载监听器
                AdHandler adHandler = new AdHandler(activity, egret, adInfo);
                // If this is the first banner, the container is created and attached to the
                // activity here.
                adHandler.setContainer(getBannerContainer());
                adNative.loadBannerExpressAd(adSlot, adHandler);
                break;
            case "优量汇":
                new AdLoader(activity, egret, adInfo).loadBannerAd(getBannerContainer());
                break;
        }
    }

    /**
     * Only hides the container; it stays attached and is reused by the next banner load. Before
     * the first banner load this does nothing.
     */
    public void hideBanner() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The tapped index i selects the format from titles and the code id at the same index in the
     * array for the network stored under "AD_NAME" (default "穿山甲"). All three arrays must stay the
     * same length and order, because i indexes all of them.
     */
    public void showAdChooser(final String userId, final String mediaExtra) {
        String[] titles = {"全屏视频", "激励视频", "模块插屏", "新模块插屏", "Banner", "Banner2"};
        final String[] primaryCodeIds = {//穿山甲的CodeId
                "YOUR_PANGLE_CODE_ID_1",
                "YOUR_PANGLE_CODE_ID_2",
                "YOUR_PANGLE_CODE_ID_3",
                "YOUR_PANGLE_CODE_ID_3",
                "YOUR_PANGLE_CODE_ID_4",
                "YOUR_PANGLE_CODE_ID_5"
        };
        final String[] secondaryCodeIds = {//优量汇的CodeId
                "YOUR_GDT_CODE_ID_1",
                "YOUR_GDT_CODE_ID_2",
                "YOUR_GDT_CODE_ID_3",
                "YOUR_GDT_CODE_ID_4",
                "YOUR_GDT_CODE_ID_5",
                "YOUR_GDT_CODE_ID_5"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle("选择广告方式");
        builder.setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AdInfo adInfo = new AdInfo();
                // If the stored name is neither known value, no code id is set; the name is kept
                // as it is, so the load methods then match no case.
                String adName = PreferenceUtil.getInstance().getString("AD_NAME", "穿山甲");
                switch (adName) {
                    case "穿山甲":
                        adInfo.setCodeId(primaryCodeIds[i]);
                        break;
                    case "优量汇":
                        adInfo.setCodeId(secondaryCodeIds[i]);
                        break;
                }
                adInfo.setName(adName);
                adInfo.setUserId(userId);
                adInfo.setMediaExtra(mediaExtra);
                switch (i) {
                    case 0:
                        loadFullScreenAd(adInfo);
                        break;
                    case 1:
                        loadRewardAd(adInfo);
                        break;
                    case 2:
                        loadInteractionAd(adInfo);
                        break;
                    case 3:
                        loadFullScreenSizedAd(adInfo);
                        break;
                    // The two banner entries differ only in aspect ratio: on a 1080 px wide
                    // screen, 690x388 gives a height of 607 px and 600x90 gives 162 px.
                    case 4:
                        adInfo.setWidth(690);
                        adInfo.setHeight(388);
                        loadBannerAd(adInfo);
                        break;
                    case 5:
                        adInfo.setWidth(600);
                        adInfo.setHeight(90);
                        loadBannerAd(adInfo);
                        break;
                }
                // Dismissed once the load has been started.
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

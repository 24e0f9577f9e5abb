/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. No
 * network: every load succeeds with a plain ad made here, reported on the main looper; a slot with
 * no code id gets an error instead, and so does the next splash once a test sets noFillOnce. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdViews;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    /** The error of a slot with no code id. */
    private static final int NO_CODE_ID = 40004;
    private static final String NO_CODE_ID_MESSAGE = "代码位ID为空";
    /** The next splash load finds no ad to show (no fill), once. */
    public static boolean noFillOnce;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** The ad loads at once, so the timeout never passes. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (noFillOnce) {
            noFillOnce = false;
            handler.post(() -> listener.onError(20001, "没有广告"));
            return;
        }
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, true);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, false);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener, final boolean interaction) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MESSAGE));
            return;
        }
        handler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot, interaction));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MESSAGE));
            return;
        }
        handler.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MESSAGE));
            return;
        }
        handler.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /** The plain ad's view: the word "广告" on a light box. */
    static FrameLayout adView(Context context) {
        return AdViews.fill(new FrameLayout(context));
    }
}

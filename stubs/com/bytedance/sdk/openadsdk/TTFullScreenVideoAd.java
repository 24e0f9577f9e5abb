/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. Showing
 * the ad reports it shown; after it has played it reports the video complete and the ad closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    /** How long the video plays, in milliseconds. */
    private static final long PLAY_MS = 3000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Not a download ad: the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Only the callbacks run here: nothing is shown on screen, so skip and bar-click callbacks
     * never come, unlike the real ad.
     */
    public void showFullScreenVideoAd(Activity activity) {
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, PLAY_MS);
    }
}

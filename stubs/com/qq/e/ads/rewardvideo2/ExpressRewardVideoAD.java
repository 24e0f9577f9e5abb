/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: loadAD reports
 * the ad loaded and its video cached at once (on the main looper), valid for 30 minutes. showAD
 * reports it shown and exposed; after it has played it reports the video complete, the reward
 * (with a transId, numbered in order) and the close. */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.HashMap;
import java.util.Map;

public class ExpressRewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000;
    private static final long PLAY_MS = 3000;
    private static int rewards;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExpressRewardVideoAdListener listener;
    private long expireTimestamp;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Not a download ad: no confirmation is ever asked for. */
    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        handler.post(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        shown = true;
        handler.post(() -> {
            listener.onShow();
            listener.onExpose();
        });
        // The video always plays to the end and is rewarded after a fixed 3 s, with no skip.
        // onClick and onError are never called, whereas the SDK reports taps and failures through
        // them.
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            Map<String, Object> data = new HashMap<>();
            data.put("transId", "reward-" + (++rewards));
            listener.onReward(data);
            listener.onClose();
        }, PLAY_MS);
    }
}

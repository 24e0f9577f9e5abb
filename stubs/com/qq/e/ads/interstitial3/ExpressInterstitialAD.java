/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: a load reports
 * the ad loaded and rendered at once (on the main looper); a show puts a plain image ad in a
 * dialog (full screen or not) and reports it shown and exposed, a tap reports a click, and
 * closing the dialog reports it closed. */
package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdViews;

public class ExpressInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExpressInterstitialAdListener listener;

    public ExpressInterstitialAD(Context context, String posId, ExpressInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** An image ad: no video options apply. */
    public void setVideoOption(VideoOption2 option) {
    }

    public void loadFullScreenAD() {
        load();
    }

    public void loadHalfScreenAD() {
        load();
    }

    /**
     * onError and onRenderFail are never called here, whereas the SDK reports a failed load or
     * render through them.
     */
    private void load() {
        handler.post(() -> {
            listener.onAdLoaded();
            listener.onRenderSuccess();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, true);
    }

    public void showHalfScreenAD(Activity activity) {
        show(activity, false);
    }

    private void show(Activity activity, boolean fullScreen) {
        Dialog dialog = AdViews.dialog(activity, fullScreen, v -> listener.onClick());
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
        handler.post(() -> {
            listener.onShow();
            listener.onExpose();
        });
    }
}

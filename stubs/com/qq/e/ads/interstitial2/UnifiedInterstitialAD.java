/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: loadAD receives a
 * plain image ad at once (on the main looper); showAsPopupWindow shows it in a dialog and reports
 * it opened and exposed, a tap reports a click, and closing the dialog reports it closed. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdViews;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** An image ad: no video options apply. */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        handler.post(() -> {
            loaded = true;
            listener.onADReceive();
        });
    }

    /** An image ad: the media listener is never called. */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    /**
     * It turns true on load and never lapses here, while the SDK's isValid also goes false once
     * the loaded ad has expired.
     */
    public boolean isValid() {
        return loaded;
    }

    public void showAsPopupWindow(Activity activity) {
        Dialog dialog = AdViews.dialog(activity, false, v -> listener.onADClicked());
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }
}

/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. */
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);

    void onRenderSuccess();

    void onRenderFail();
}

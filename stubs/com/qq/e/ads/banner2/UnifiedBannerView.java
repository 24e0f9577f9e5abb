/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: loadAD receives a
 * plain banner at once (on the main looper); it reports exposure when on screen and a click when
 * tapped. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdViews;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, final UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        AdViews.fill(this);
        setOnClickListener(v -> listener.onADClicked());
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onADExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Only onADReceive ever follows, so onNoAD is never called here, whereas the SDK reports a
     * failed or empty fetch through it.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    /** Nothing is held to free. */
    public void destroy() {
    }
}

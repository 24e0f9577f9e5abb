/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: one plain image ad. render()
 * reports render success (on the main looper) to the event listener; it reports exposure when its
 * view is on screen and a click when tapped. */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdViews;

public class NativeExpressADData2 {
    private final FrameLayout view;
    private AdEventListener listener;

    NativeExpressADData2(Context context) {
        view = AdViews.fill(new FrameLayout(context));
        view.setOnClickListener(v -> listener.onClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Always empty here, whereas the SDK reports the ad's eCPM level.
     */
    public String getECPMLevel() {
        return "";
    }

    /** An image ad: no video. */
    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * onRenderFail is never called here, whereas the SDK reports a failed render through it.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(listener::onRenderSuccess);
    }

    public View getAdView() {
        return view;
    }

    /** Nothing is held to free. */
    public void destroy() {
    }
}

/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: a plain image ad's view. It
 * renders at once (on the main looper) and reports exposure when on screen. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdViews;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        AdViews.fill(this);
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** An image ad (pattern 1), not a video (2). */
    public AdData getBoundData() {
        return () -> 1;
    }

    /** An image ad: the media listener is never called. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    /**
     * Neither onRenderFail nor onADClicked is ever called here, whereas the SDK reports failed
     * renders and taps through them.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }
}

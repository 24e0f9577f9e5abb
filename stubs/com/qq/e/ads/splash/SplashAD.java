/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: fetchAndShowIn
 * loads a plain ad at once (on the main looper), reports it loaded and presented and puts it in
 * the container. Once on screen it reports exposure and counts down 5 s, ticking each second,
 * then dismisses; a tap on the app's skip view dismisses at once, a tap on the ad is a click. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdViews;

import java.util.Collections;
import java.util.Map;

public class SplashAD {
    private static final long COUNT_DOWN_MS = 5000;
    private static final long VALID_MS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final View skipView;
    private final SplashADListener listener;
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                listener.onADDismissed();
                return;
            }
            listener.onADTick(left);
            left -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * fetchDelay and posId are ignored here, whereas the SDK uses the delay as its fetch timeout.
     * onNoAD is never called either.
     */
    public SplashAD(Context context, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(() -> {
            FrameLayout view = AdViews.fill(new FrameLayout(context));
            view.setOnClickListener(v -> listener.onADClicked());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onADExposure();
                    left = COUNT_DOWN_MS;
                    tick.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(tick);
                }
            });
            if (skipView != null) {
                skipView.setOnClickListener(v -> {
                    handler.removeCallbacks(tick);
                    listener.onADDismissed();
                });
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            listener.onADPresent();
            container.addView(view);
        });
    }

    public Map<String, String> getExt() {
        return Collections.emptyMap();
    }
}

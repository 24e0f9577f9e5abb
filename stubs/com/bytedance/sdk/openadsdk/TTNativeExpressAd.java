/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. An
 * express ad renders at once (render success with the slot's express size) and reports itself
 * shown when its view is on screen; a tap reports a click. An interaction ad shows its view in a
 * dialog and reports dismiss when the dialog closes; it is a download ad: a tap also downloads its
 * app (download active, then finished, on the main looper). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private static final long APP_BYTES = 20000;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot adSlot;
    private final boolean interaction;
    private final FrameLayout view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean interaction) {
        this.adSlot = adSlot;
        this.interaction = interaction;
        view = TTAdNative.adView(context);
        view.setOnClickListener(v -> {
            listener.onAdClicked(view, getInteractionType());
            if (downloadListener != null) {
                handler.post(() -> {
                    downloadListener.onDownloadActive(APP_BYTES, APP_BYTES / 2, "app.apk", "广告应用");
                    downloadListener.onDownloadFinished(APP_BYTES, "app.apk", "广告应用");
                });
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(view, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Always succeeds with the slot's requested size, where the real ad may fail to render or
     * report the size it actually took.
     */
    public void render() {
        handler.post(() -> listener.onRenderSuccess(view, adSlot.getExpressViewWidth(), adSlot.getExpressViewHeight()));
    }

    public int getInteractionType() {
        return interaction ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** One ad, no carousel. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /** Shows an interaction ad in a dialog; a banner is shown by the app's container instead. */
    public void showInteractionExpressAd(Activity activity) {
        if (!interaction) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> listener.onAdDismiss());
        dialog.show();
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The plain ad has no dislike button: the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }
}

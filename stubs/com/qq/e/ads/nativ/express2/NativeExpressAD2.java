/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. No network: loadAd hands the
 * listener the asked number of plain ads at once (on the main looper). */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Image ads: no video options apply. */
    public void setVideoOption2(VideoOption2 option) {
    }

    /** The plain ad's view wraps its content. */
    public void setAdSize(int width, int height) {
    }

    /**
     * It always succeeds with exactly count ads and never calls onNoAD, whereas the SDK may return
     * fewer ads or none.
     */
    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeExpressADData2> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new NativeExpressADData2(context));
            }
            listener.onLoadSuccess(list);
        });
    }
}

/*
 * Shows centered toasts built from the SDK's custom layout, which MResource looks up by name.
 * Repeats are suppressed: the same text is shown at most once every three seconds. A singleton
 * holds the application context and a map from each message text to the time it was last shown.
 */
package com.bradalix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Toast辅助工具类
 *
 */
@SuppressLint("StaticFieldLeak")
public class ToastUtil {
    private HashMap<String, Long> map = new HashMap<>();
    private Context context;
    private static ToastUtil toast;

    private ToastUtil(Context context) {
        // Keeps only the application context, so an Activity passed in is not retained by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance(Context context) {
        if (toast == null) {
            toast = new ToastUtil(context);
        }
        return toast;
    }

    public static void show(Context context, String str) {
        getInstance(context).makeText(str);
    }

    public void makeText(String str) {
        makeText(str, Toast.LENGTH_SHORT);
    }

    public void makeText(String str, int duration) {
        Long lastShown = map.get(str);
        // Example: "x" shown at 0 ms is dropped at 2000 ms and shown again at 3500 ms. A dropped
        // call doesn't update the stored time.
        if (lastShown == null || System.currentTimeMillis() - lastShown >= 3000) {
            View view = View.inflate(context, MResource.getLayoutId(context, "ltsdk_toast"), null);
            ((TextView) view.findViewById(MResource.getId(context, "ylhd_toast_text"))).setText(str);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            map.put(str, System.currentTimeMillis());
        }
    }
}

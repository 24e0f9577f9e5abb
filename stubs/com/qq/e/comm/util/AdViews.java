/* Stand-in helper for the GDT ad SDK (com.qq.e), which no registry serves: the view of the
 * stand-in's plain ads (the Pangle stand-in's too). */
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdViews {
    private AdViews() {
    }

    /** The word "广告" on a light box, added to the given frame. */
    public static <T extends FrameLayout> T fill(T view) {
        view.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(view.getContext());
        text.setText("广告");
        text.setTextColor(Color.BLACK);
        text.setPadding(24, 24, 24, 24);
        view.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** A dialog showing a plain ad; it closes on back or a touch outside. */
    public static Dialog dialog(Context context, boolean fullScreen, View.OnClickListener onClick) {
        Dialog dialog = fullScreen
                ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        FrameLayout view = fill(new FrameLayout(context));
        view.setOnClickListener(onClick);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

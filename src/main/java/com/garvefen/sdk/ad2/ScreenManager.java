/*
 * Reports whether the activity's window has a display cutout, read from the window insets of its
 * decor view.
 */
package com.garvefen.sdk.ad2;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenManager {

    /**
     * 是否有刘海屏: the display cutout of the attached window (API 28 and later).
     */
    public static boolean hasNotch(Activity activity) {
        // Below API 28 there is no cutout API, so the answer is false; getRootWindowInsets is null
        // while the view is not attached, which also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}

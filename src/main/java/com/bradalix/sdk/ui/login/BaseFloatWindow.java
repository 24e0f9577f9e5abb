/*
 * Base for the floating windows. At construction it takes the activity's window manager and
 * records the default display's width and height once. Subclasses size views through scale and
 * look up view and layout ids by name through MResource.
 */
package com.bradalix.sdk.ui.login;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import com.bradalix.sdk.util.MResource;

public class BaseFloatWindow {

    protected WindowManager windowManager;

    protected int screenWidth;

    protected int screenHeight;

    protected Activity activity;

    protected BaseFloatWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = (WindowManager) activity.getSystemService(android.content.Context.WINDOW_SERVICE);
        if (this.windowManager != null) {
            Display display = this.windowManager.getDefaultDisplay();
            this.screenWidth = display.getWidth();
            this.screenHeight = display.getHeight();
        }
    }

    /**
     * Scales against 720 units of the screen height in landscape and of the width otherwise. It
     * multiplies before dividing, so a 1080-high landscape screen gives scale(90) = 1080*90/720 =
     * 135. It uses the sizes stored at construction and does not re-read them after a rotation.
     */
    protected int scale(int size) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? screenHeight * size / 720
                : screenWidth * size / 720;
    }

    protected int getResId(String name) {
        return MResource.getId(activity, name);
    }

    protected int getLayoutResId(String name) {
        return MResource.getLayoutId(activity, name);
    }
}

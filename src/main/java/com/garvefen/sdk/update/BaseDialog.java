/*
 * Base for the SDK's modal dialogs: the constructor applies a style looked up by resource name,
 * removes the title, makes the dialog non-cancelable and sets a transparent, centred, wrap-content
 * window with full-screen flags. It then inflates getLayoutId() and hands the view to initViews.
 * Both abstract methods run from this constructor, before any subclass field initializers.
 */
package com.garvefen.sdk.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bradalix.sdk.util.MResource;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Activity activity;

    protected BaseDialog(Activity context) {
        super(context, MResource.getStyleId(context, "lt_dialog_style"));
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
        // Back presses and outside touches do not close the dialog; only a dismiss call does.
        setCancelable(false);

        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }

        View view = View.inflate(context, getLayoutId(), null);
        setContentView(view);
        initViews(view);
    }

    protected int getResId(String name) {
        return MResource.getId(activity, name);
    }

    public int getLayoutResId(String name) {
        return MResource.getLayoutId(activity, name);
    }

    @Override
    public void onClick(View view) {

    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);
}

/*
 * Web page dialog that slides in from a screen edge and hosts an X5WebView with a JsBridge, a
 * progress bar and image upload. showActivityDialog closes any previous dialog and builds a fresh
 * one each time, so panel size and side are recomputed from orientation, width ratio and position.
 * showUrl then appends game, channel and user ids to the url, loads it and registers an
 * activity-result listener. Image picks started by the page's file chooser come back through that
 * listener to ImageWebUploadUtil, which holds the web view's callback in a static field. dismiss
 * undoes this: it deletes compressed images, drops the listener and blanks the web view.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.android.widgets.X5WebView;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.framework.luban.LuBanUtils;
import com.bradalix.sdk.ui.login.FloatMenuWindow;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.util.ChannelUtil;
import com.bradalix.sdk.util.FileUtil;
import com.bradalix.sdk.util.ImageWebUploadUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.web.JsBridge;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * @des 活动对话框
 */
public class WebActivityDialog extends BaseDialog {
    private static final String TAG = "ActivityDialog";
    private static WebActivityDialog instance;
    private View rootLayout, dialogLayout;
    private X5WebView webView;
    private ProgressBar progressBar;

    /**
     * dialogLayout is already assigned here because BaseDialog's constructor ran initViews before
     * this body.
     */
    private WebActivityDialog(Activity activity, double width_ratio, String displayType) {
        super(activity, MResource.getStyleId(activity, "lt_dialog_activity_style"));
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Both stay 0 when no window manager is available, which gives a zero-size panel.
        int screenWidth = 0, screenHeight = 0;
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogLayout.getLayoutParams();
        // Landscape: the panel is full height and as wide as a fraction of the screen height; for
        // example a 1920×1080 screen with ratio 0.5 gives a panel 540 px wide. It defaults to the
        // left side with the left animation until displayType overrides it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.START;
            if (getWindow() != null)
                getWindow().setWindowAnimations(MResource.getStyleId(activity, "lt_left_anim_style"));
            params.width = (int) (screenHeight * width_ratio);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (!TextUtils.isEmpty(displayType)) {
                // Unknown values keep the left default, and "middle" centres the panel but keeps
                // the left animation.
                switch (displayType) {
                    case "left":
                        params.gravity = Gravity.START;
                        if (getWindow() != null)
                            getWindow().setWindowAnimations(MResource.getStyleId(activity, "lt_left_anim_style"));
                        break;
                    case "right":
                        params.gravity = Gravity.END;
                        if (getWindow() != null)
                            getWindow().setWindowAnimations(MResource.getStyleId(activity, "lt_right_anim_style"));
                        break;
                    case "middle":
                        params.gravity = Gravity.CENTER;
                        break;
                }
            }
        } else {
            // Portrait: a full-width bottom sheet whose height is 1.25 times the width, for
            // example 1080 px wide gives 1350 px tall.
            params.gravity = Gravity.BOTTOM;
            params.width = screenWidth;
            params.height = (int) (screenWidth * 1.25);
            if (getWindow() != null)
                getWindow().setWindowAnimations(MResource.getStyleId(activity, "lt_bottom_anim_style"));
        }
        dialogLayout.setLayoutParams(params);
    }

    /**
     * True only while the most recently created instance is on screen.
     */
    public static boolean isDialogShowing() {
        return instance != null && instance.isShowing();
    }

    public static void dismissInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (instance != null && instance.isShowing()) instance.dismiss();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_activity");
    }

    @Override
    public void dismiss() {
        // The window closes first, then the cleanup below runs.
        super.dismiss();
        //清理压缩图片及webView
        FileUtil.delete(new File(LuBanUtils.getPath(activity)));
        // Removing the listener stops later activity results from being routed to
        // ImageWebUploadUtil.
        SDKManager.getInstance().setActivityResultListener(null);
        webView.clearHistory();
        webView.clearCache(true);
        // Loading a blank page replaces the old one so it stops running in the hidden web view.
        webView.loadUrl("about:blank");
        FloatMenuWindow.refreshTouchTime();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the background close the dialog; dialogLayout has its own listener that
        // does nothing here, so taps inside the panel are consumed and never reach rootLayout.
        if (v.getId() == rootLayout.getId()) {
            dismissInstance();
        }
    }

    /**
     * 显示活动webView弹窗
     *
     * @param width_ratio 横屏时宽度相对屏幕高度的比例
     * @param position    弹窗显示位置：left、middle、right
     * @param url         活动地址
     */
    public static void showActivityDialog(double width_ratio, String position, String url) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
            return;
        // The old dialog is dismissed and replaced rather than reused, because size and position
        // are fixed in the constructor.
        WebActivityDialog.dismissInstance();
        instance = new WebActivityDialog(activity, width_ratio, position);
        if (!instance.isShowing()) instance.showUrl(url);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View rootView) {
        rootLayout = rootView.findViewById(getViewId("bc_activity_root_layout"));
        rootLayout.setOnClickListener(this);
        dialogLayout = rootView.findViewById(getViewId("bc_activity_layout"));
        dialogLayout.setOnClickListener(this);
        webView = (X5WebView) rootView.findViewById(getViewId("bc_activity_webview"));
        progressBar = (ProgressBar) rootView.findViewById(getViewId("bc_activity_progressBar"));

        // Page scripts call into native code through the JsBridge under the name "JSObjHandlers".
        webView.addJavascriptInterface(new JsBridge(this, webView), "JSObjHandlers");
        //增加监听，处理当前web中事件
        webView.setWebChromeClient(chromeClient(activity, progressBar));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this web view; returning true marks the url as
                // handled by the app.
                view.loadUrl(url);
                return true;
            }
        });
        // A fully transparent background lets the dialog's own backdrop show until the page draws.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * 进度条与图片上传（也供 WebViewActivity 使用）
     */
    public static WebChromeClient chromeClient(final Activity activity, final ProgressBar progressBar) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides from 95 onward rather than at 100; for example 96 hides it, while
                // 40 shows it at 40.
                if (newProgress >= 95) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is parked in ImageWebUploadUtil so the activity result, routed
                // there by the listener set in showUrl, can answer it later; returning true tells
                // the web view the chooser is being handled.
                ImageWebUploadUtil.multiFileCallback = filePathCallback;
                LOG.e(TAG, "onShowFileChooser --------> ");
                ImageWebUploadUtil.pickImage(activity);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
                // Same flow for the single-file chooser form, which stores the single-Uri callback
                // instead.
                ImageWebUploadUtil.singleFileCallback = uploadFile;
                LOG.e(TAG, "openFileChooser --------> ");
                ImageWebUploadUtil.pickImage(activity);
            }
        };
    }

    private void showUrl(String url) {
        // Empty urls and urls not starting with "http" load a fixed fallback page without the
        // extra parameters; "https" urls pass this check.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            webView.loadUrl("http://www.gamecenter.example");
        } else {
            // For example "page" becomes "page?game_id=G&channel_id=C&uid=U", while "page?a=1"
            // gets "&game_id=G&channel_id=C&uid=U" appended.
            url += (url.contains("?") ? "&" : "?") + "game_id=" + Constants.getGameId(activity) + "&channel_id=" + ChannelUtil.getChannelId(activity) + "&uid=" + PreferenceUtil.getInstance().getUid();
            webView.loadUrl(url);
        }
        // The listener is replaced on every show and cleared again in dismiss.
        SDKManager.getInstance().setActivityResultListener(new SDKManager.ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                ImageWebUploadUtil.handleActivityResult(activity, requestCode, resultCode, data);
            }
        });
        show();
    }
}

/*
 * Activity with its own title and back control that loads either a plain URL or, for type 1, a
 * payment URL with an optional Referer header, inside an X5 WebView. The layout and its views are
 * looked up by name through MResource. The page gets the JsBridge object and a chrome client that
 * drives the progress bar. Web links stay in the view, while other schemes go to installed apps.
 * Activity results are forwarded to ImageWebUploadUtil, and onDestroy clears the compression
 * folder and destroys the view.
 */
package com.bradalix.sdk.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradalix.sdk.android.widgets.X5WebView;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.framework.luban.LuBanUtils;
import com.bradalix.sdk.util.FileUtil;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.ImageWebUploadUtil;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.ToastUtil;
import com.bradalix.sdk.web.JsBridge;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @des 网页界面：协议、客服等页面，type 为 1 时打开H5支付页
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    private static final int TYPE_PAY = 1;
    private X5WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getLayoutId(this, "ltsdk_dialog_webview"));
        // The back control only finishes the activity, through onClick.
        findViewById(MResource.getId(this, "ylhd_webview_back")).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(MResource.getId(this, "tv_ylhd_title"));
        webView = (X5WebView) findViewById(MResource.getId(this, "wv_ylhd_webview"));
        progressBar = (ProgressBar) findViewById(MResource.getId(this, "sdk_web_progressBar"));

        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("title"));
        // Page scripts reach the bridge under the name JSObjHandlers, so renaming it breaks every
        // page that calls it.
        webView.addJavascriptInterface(new JsBridge(this, webView), "JSObjHandlers");
        webView.setWebChromeClient(WebActivityDialog.chromeClient(this, progressBar));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of letting it continue.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix test covers both http: and https:, and both load in this same view.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                //支付等应用的跳转（weixin://、alipays:// 等）
                try {
                    // Any other scheme is handed to the system as a view intent. Returning true
                    // either way stops the WebView from trying to load it itself.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(WebViewActivity.this, "手机还没有安装支持此支付的应用！");
                }
                return true;
            }
        });

        if (intent.getIntExtra("type", 0) == TYPE_PAY) {
            // The json extra holds a serialized PayResponse: its url is the page to load, and its
            // referer, when non-empty, becomes the Referer header.
            PayResponse payResponse = GsonUtil.json2Bean(intent.getStringExtra("json"), PayResponse.class);
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(payResponse.getReferer())) {
                headers.put("Referer", payResponse.getReferer());
            }
            webView.loadUrl(payResponse.getUrl(), headers);
        } else {
            webView.loadUrl(intent.getStringExtra("url"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from the page are passed on here for ImageWebUploadUtil to
        // handle.
        ImageWebUploadUtil.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        //清理压缩图片及webView
        FileUtil.delete(new File(LuBanUtils.getPath(this)));
        webView.destroy();
        super.onDestroy();
    }
}

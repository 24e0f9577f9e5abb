/*
 * Runs the launcher screen that sits in front of an Egret native game: it checks OpenGL ES
 * support, asks for first-run agreement and runtime permissions, then fetches a signed ad config
 * from the server. A splash ad from one of two ad SDKs is shown in the splash container, chosen by
 * the provider name in that config. Every path, whether an error, an empty config, an unknown
 * provider, a missing ad, a skip or the ad finishing, ends in goToMainActivity. That method swaps
 * in the game layout and starts GameSdkHelper with the shared EgretNativeAndroid instance.
 * Lifecycle, key, intent, result and configuration events are forwarded to the SDK helpers
 * throughout.
 */
package com;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bc.tyjkand.R;
import com.garvefen.sdk.ad.AdHandler;
import com.garvefen.sdk.ad.AdLoader;
import com.garvefen.sdk.ad.AppDownloadListener;
import com.garvefen.sdk.ApiUrls;
import com.garvefen.sdk.update.PromptDialog;
import com.garvefen.sdk.update.FirstRunDialog;
import com.garvefen.sdk.update.LoadingDialog;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.bean.AdInfo;
import com.garvefen.sdk.GameSdkHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bradalix.permission.Action;
import com.bradalix.permission.AndPermission;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Created first in onCreate and handed to GameSdkHelper once the game screen opens; the
     * lifecycle methods pause and resume it.
     */
    private EgretNativeAndroid nativeAndroid;

    /**
     * Parent view for either SDK's splash ad; it is looked up from activity_splash before any ad
     * is requested.
     */
    private FrameLayout mSplashContainer;
    private static final String TAG = "MainActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nativeAndroid = new EgretNativeAndroid(this);

        // Without OpenGL ES 2.0 the method returns before any layout, ad or permission step, so
        // the activity stays blank apart from the toast.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(R.layout.activity_splash);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            // Any non-empty scheme on the launching intent counts as a browser launch; the
            // scheme's value is only logged.
            if (!TextUtils.isEmpty(scheme)) {
                LOG.d(TAG, "Scheme=" + scheme);
                GameSdkHelper.getInstance().onBrowserScheme();
            }
        }

        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);

        // Both branches lead to loadAd; on a first open it runs only from the agreement callback,
        // so declining never starts the ad flow.
        if (SdkUtils.isFirstOpenAgree(this)) {
            loadAd();
        } else {
            FirstRunDialog dialog = new FirstRunDialog(this);
            dialog.showAgreement(new FirstRunDialog.AgreeListener() {
                @Override
                public void onAgreed() {
                    loadAd();
                }
            });
        }


    }



    /**
     * Requests storage and phone-state permissions. Granting, or denying and then closing the
     * prompt, both continue to getAdConfig, so the ad and game flow go on without the permissions.
     */
    private void loadAd() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action() {
            @Override
            public void onAction(Object data) {
                // The library hands back an untyped object; it is cast to a list of permission
                // names, which the granted path does not use.
                onPermissionsAccepted((List)data);
            }

            public void onPermissionsAccepted(List<String> permissions) {
                getAdConfig();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(Object data) {
                onPermissionsDenied((List)data);
            }

            public void onPermissionsDenied(List<String> permissions) {
                // The denied list is checked again against the live permission state; only a real
                // missing grant leads to the prompt, and closing it (cancel, or off to the
                // settings) goes on to getAdConfig.
                if (allPermissionsGranted(permissions)) {
                    getAdConfig();
                } else {
                    PromptDialog dialog = new PromptDialog(MainActivity.this);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            getAdConfig();
                        }
                    });
                    dialog.showPermissionRequest("我们需要手机信息和手机存储权限，来实现更好的体验，是否去设置？").show();
                }
            }
        }).start();


    }

    /**
     * Builds the config request. The sign is computed over the five fields before "sign" itself is
     * added, so it does not cover itself. The time is in whole seconds, e.g. 1234567890123 ms
     * becomes 1234567890.
     */
    private void getAdConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("package_code", getPackageName());
        params.put("platform_code", "lt");
        params.put("game_type", 2);
        params.put("time", System.currentTimeMillis() / 1000);
        params.put("os", "1");
        String sign = CommonUtil.getSign(params);
        LOG.d(TAG, "getAdConfig sign=" + sign);
        params.put("sign", sign);
        OkHttpUtils.post().url(ApiUrls.getConfigUrl()).params(params).build().execute(new StringCallback() {
            @Override
            protected boolean needShowLoading() {
                return false;
            }

            @Override
            public void onError(int code, String error) {
                LOG.e(TAG, "getAdConfig onError:" + error);
                // A network or server failure skips the splash ad and opens the game directly.
                goToMainActivity();
            }

            @Override
            public void onResponse(String response) {
                LOG.d(TAG, "getAdConfig response:" + response);
                boolean hasAd = false;
                try {
                    AdInfo info = new AdInfo();
                    JSONArray array = new JSONArray(response);
                    // Each entry with type 5 overwrites the same AdInfo, so with several type-5
                    // entries the last one wins. For example,
                    // [{type:3},{type:5,isp_name:A},{type:5,isp_name:B}] ends with name B and sets
                    // hasAd.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        int type = obj.optInt("type");
                        if (type == 5) {//闪屏Type === 5
                            // optString gives an empty string for a missing key, so the name is
                            // never null here; an empty name falls to the default case in initAd.
                            info.setName(obj.optString("isp_name"));
                            info.setCodeId(obj.optString("ad_code_id"));
                            hasAd = true;
                        }
                    }
                    if (hasAd) {
                        initAd(info);
                    } else {
                        LOG.e(TAG, "没有闪屏广告参数");
                        goToMainActivity();
                    }
                } catch (Exception e) {
                    // JSON parse failures are routed through onError with code 1, so a malformed
                    // response also ends in the game screen.
                    this.onError(1, "Exception:" + e.getMessage());
                }
            }
        });
    }

    private void initAd(AdInfo adInfo) {
        // The switch is on the provider name from the config, which has to match one of these
        // labels exactly; any other name requests no ad and opens the game.
        switch (adInfo.getName()) {
            case "穿山甲":
                // 创建 TTAdNative 对象
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
                loadSplashAd(adInfo);
                break;
            case "优量汇"://腾讯
                initQQAd(adInfo);
                break;
            default:
                goToMainActivity();
                break;

        }
    }

    /**
     * Below API 23 permissions are granted at install, so the result is always true there. On
     * newer versions it returns false at the first permission not currently granted. An empty list
     * returns true.
     */
    private boolean allPermissionsGranted(List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }


    /**
     * Kept as a field so the click callback, which runs after this is assigned, can read the ad's
     * extra data.
     */
    private SplashAD mSplashAD;

    private void initQQAd(AdInfo adInfo) {
        LOG.d(TAG, "优量汇:");
        LOG.d(TAG, "mTTAdInfo:" + adInfo.toString());
        // Both views come from activity_splash. skipView is passed to SplashAD as its skip control
        // and stays hidden until the ad loads.
        final View skipView = findViewById(R.id.skip_view);
        final TextView skipTextView = (TextView) findViewById(R.id.skip_view_text);
        AdLoader handler = new AdLoader(this, null, adInfo) {
            @Override
            public void onADDismissed() {
                LOG.d(TAG, "onADDismissed()");
                // Dismissal covers both a skip and the countdown ending, and each opens the game.
                goToMainActivity();
            }

            @Override
            public void onADClicked() {
                LOG.d(TAG, "onADClicked()");
                if (mSplashAD != null && mSplashAD.getExt() != null) {
                    LOG.d(TAG, "mSplashAD.getExt():" + mSplashAD.getExt().toString());
                }
                GameSdkHelper.getInstance().onSplashAdClicked();
            }

            @Override
            public void onNoAD(AdError adError) {
                LOG.d(TAG, "onNoAD():" + adError.getErrorMsg());
                goToMainActivity();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                super.onADTick(millisUntilFinished);
                // Integer division drops the fraction, so 4700 ms left shows as "4S" after the
                // skip label.
                String text = getString(R.string.click_to_skip) + " " + (millisUntilFinished / 1000) + "S";
                skipTextView.setText(text);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                super.onADLoaded(expireTimestamp);
                skipView.setVisibility(View.VISIBLE);
                LoadingDialog.dismissLoading(MainActivity.this);
            }
        };
        // The ad is fetched and shown straight into the splash container. If nothing arrives
        // within SdkUtils.TIMEOUT_MS, onNoAD opens the game.
        mSplashAD = new SplashAD(this, skipView, adInfo.getCodeId(), handler, SdkUtils.TIMEOUT_MS);
        mSplashAD.fetchAndShowIn(mSplashContainer);
    }

    private TTAdNative mTTAdNative;
    /**
     * Requests a 1080x1920 splash ad through mTTAdNative. The load callbacks cover error, timeout
     * and success, and the interaction listener set on success handles skip and countdown end.
     */
    private void loadSplashAd(final AdInfo adInfo) {
        LOG.d(TAG, "穿山甲:");
        LOG.d(TAG, "mTTAdInfo:" + adInfo.toString());
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new AdHandler(this, null, adInfo) {
            @Override
            public void onError(int code, String message) {
                // Each override calls super first, so the AdHandler base still handles the event
                // before the game screen opens.
                super.onError(code, message);
                LOG.d(TAG, "onError()");
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                LOG.d(TAG, "onSplashAdLoad: onTimeout()");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                super.onSplashAdLoad(ttSplashAd);
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new AdHandler(MainActivity.this, null, adInfo) {

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        super.onAdClicked(view, type);
                        GameSdkHelper.getInstance().onSplashAdClicked();
                    }

                });
                // A download listener is attached only to ads whose click starts an app download.
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new AppDownloadListener(adInfo, null));
                }
                //获取SplashView
                View splashView = ttSplashAd.getSplashView();
                //把SplashView 添加到ViewGroup中
                if (mSplashContainer != null && !MainActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(splashView);
                } else {
                    //开屏广告移除
                    goToMainActivity();
                }
            }
        }, SdkUtils.TIMEOUT_MS);

    }


    /**
     * Replaces the splash layout with activity_main, so every findViewById after this resolves
     * against the game layout. GameSdkHelper is initialised with the shared Egret instance before
     * it is given the loading views.
     */
    private void goToMainActivity() {
        setContentView(R.layout.activity_main);

        TextView sdkLoadTipsView = (TextView) findViewById(R.id.loadTips);
        ProgressBar sdkLoadProgress = (ProgressBar) findViewById(R.id.barprogress);

        GameSdkHelper.getInstance().init(MainActivity.this, nativeAndroid);

        GameSdkHelper.getInstance().showLoadingViews(sdkLoadTipsView, sdkLoadProgress);

        final EditText userIdInput = (EditText) findViewById(R.id.userId);
        final EditText mediaExtraInput = (EditText) findViewById(R.id.mediaExtra);
        View adTestBtn = findViewById(R.id.button);
        // Each test button builds a map whose "state" names the action, serialises it to JSON and
        // passes it to handleJsCall.
        adTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "ad_test");
                // The user id and media extra are sent as typed, including empty strings when the
                // fields are blank.
                requestParam.put("userId", userIdInput.getText().toString());
                requestParam.put("mediaExtra", mediaExtraInput.getText().toString());
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });


        View wechatBtn = findViewById(R.id.button2);
        wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "wechat_bind");
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });

        View makeSignBtn = findViewById(R.id.button3);
        makeSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "make_sign");
                requestParam.put("key", "Constants.MAKE_SIGN");
                // This JSON text is stored as a string value, so it is escaped again when the
                // outer map is serialised.
                String data = "{\n" +
                        "\"ad_tt_app_id\": \"YOUR_AD_TT_APP_ID\",\n" +
                        "\"rangers_app_id\": \"YOUR_RANGERS_APP_ID\",\n" +
                        "\"packageName\": \"com.example.app\"\n" +
                        "}";
                requestParam.put("data", data);
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });

        View audioAddBtn = findViewById(R.id.button4);
        audioAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "audio_add");
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });

        View audioSubBtn = findViewById(R.id.button5);
        audioSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "audio_sub");
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });

        View closeBannerBtn = findViewById(R.id.button6);
        closeBannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> requestParam = new HashMap<String, Object>();
                requestParam.put("state", "ad_banner_close");
                GameSdkHelper.getInstance().handleJsCall(GsonUtil.bean2Json(requestParam));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go to the Egret runtime, SDKHelper and the analytics agent in matching
        // pairs. GameSdkHelper is told only about resume.
        if (nativeAndroid != null) {
            nativeAndroid.pause();
        }
        SDKHelper.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
        SDKHelper.onResume();
        GameSdkHelper.getInstance().onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKHelper.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKHelper.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event reaches GameSdkHelper first, whatever the key.
        GameSdkHelper.getInstance().onKeyEvent(event);

        // The back key is consumed on both press and release so the activity is never closed by
        // default. SDKHelper.exit runs only on release, once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                SDKHelper.exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        SDKHelper.onNewIntent(newIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded after the framework call, so SDKHelper sees every
        // result, including those from requests it did not start.
        SDKHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKHelper.onConfigurationChanged(newConfig);
    }

}

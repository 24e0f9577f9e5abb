/*
 * Wraps the WeChat Open SDK for login and web-page sharing behind a singleton whose IWXAPI is
 * registered with the app id from stored init info. Login and sharing both send a request to
 * WeChat. They then set a resume listener on SDKManager that reads the result from a static in
 * Constants, reports it, resets it and removes itself. A share whose image URL starts with http
 * downloads and decodes the image through ShareImageDownloadCallback and ShareImageTarget, then
 * comes back to shareWithThumb with PNG thumbnail bytes. Without a decoded image, shareWithThumb
 * receives null and uses the app icon.
 */
package com.bradalix.sdk.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.dialog.LoadingDialog;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeChatManager {
    private static WeChatManager instance = null;
    private IWXAPI api;

    private static final String SCOPE_USER_INFO = "snsapi_userinfo";
    private static final String STATE_WECHAT_LOGIN = "sport_dict_wx_login";

    /**
     * With no live activity, api stays null and getInstance makes a new instance on its next call.
     * login and share check for that, but isWeChatInstalled, sendLoginRequest, handleIntent and the
     * share methods assume api is set.
     */
    private WeChatManager() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        String appId = PreferenceUtil.getInstance().getSDKInitInfo().getWx_appid();
        api = WXAPIFactory.createWXAPI(activity, appId, false);
        // Registers the app id read from the stored init info with WeChat before any request goes
        // through this api.
        api.registerApp(appId);
    }

    public static WeChatManager getInstance() {
        // A new instance is tried on each call while api is null, so the WeChat API gets set up
        // once an activity is live; a reference held from before keeps its null api.
        if (instance == null || instance.api == null) {
            instance = new WeChatManager();
        }
        return instance;
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    public void sendLoginRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = STATE_WECHAT_LOGIN;
        api.sendReq(req);
    }

    public void shareToSession(String title, String desc, String url, byte[] thumbData) {
        sendWebpage(title, desc, url, SendMessageToWX.Req.WXSceneSession, thumbData);
    }

    public void shareToTimeline(String title, String desc, String url, byte[] thumbData) {
        sendWebpage(title, desc, url, SendMessageToWX.Req.WXSceneTimeline, thumbData);
    }

    public void login(final BindListener listener) {
        Activity activity =  SDKManager.getInstance().getActivity();
        // Each failure calls onError only when a listener is given, and the activity check runs
        // first, so every toast has an activity to show in.
        if (null == activity || activity.isFinishing()) {
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        if (null == api) {
            ToastUtil.show(activity, "微信未初始化");
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        if (!isWeChatInstalled()) {
            ToastUtil.show(activity, "微信未安装或版本过低");
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        // The code from WeChat is not returned here; the resume listener reads it from
        // Constants.WECHAT_CODE when SDKManager calls onResume, and a null or empty code is
        // reported as failure.
        sendLoginRequest();
        SDKManager.getInstance().setResumeListener(new SDKManager.ResumeListener() {
            @Override
            public void onResume() {
                String code = Constants.WECHAT_CODE;
                if (!TextUtils.isEmpty(code)) {
                    if (null != listener) {
                        listener.onSuccess(code);
                    }
                } else {
                    if (null != listener) {
                        listener.onError();
                    }
                }
                // Clearing the code and removing the listener keep a later resume or a later login
                // from reporting this result again.
                Constants.WECHAT_CODE = null;
                SDKManager.getInstance().setResumeListener(null);
            }
        });
    }

    private void sendWebpage(String title, String desc, String url, int scene, byte[] thumbData) {
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPageObject);
        msg.title = title;
        msg.description = desc;
        if (null != thumbData) {
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler wxapiEventHandler) {
        api.handleIntent(intent, wxapiEventHandler);
    }

    public void share(SDKShareParam param, final ShareListener listener) {
        Activity activity = SDKManager.getInstance().getActivity();
        LOG.e("doShare", param.toString());
        if (null == activity || activity.isFinishing()) {
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        if (null == api) {
            ToastUtil.show(activity, "微信未初始化");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (!isWeChatInstalled()) {
            ToastUtil.show(activity, "微信未安装或版本过低");
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        String imgUrl = param.getImageUrl();
        // startsWith("http") admits both http and https URLs; an empty value or anything else,
        // such as a local path, skips the download and shares with the app icon.
        if (TextUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")) {
            shareWithThumb(null, param, listener);
        } else {
            // getExternalCacheDir returns null when external storage is unavailable, and the share
            // then fails with onError instead of sharing without a thumbnail.
            File dir = activity.getExternalCacheDir();
            String fileName = extractFileName(imgUrl);
            if (dir == null) {
                if (null != listener) {
                    listener.onError();
                }
            } else {
                // The dialog shown here is closed by ShareImageDownloadCallback on both success
                // and error.
                LoadingDialog.showLoading();
                OkHttpUtils.get().url(imgUrl).build().execute(new ShareImageDownloadCallback(this, dir.getPath(), fileName, param, listener, activity));
            }
        }
    }

    private String extractFileName(String url) {
        // Keeps the last run of word characters followed by a dot and a listed extension; matching
        // is case-sensitive and stops at non-word characters.
        String pattern = "[\\w]+[\\.](avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc)";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        String result = System.currentTimeMillis() + ".png";
        while (m.find()) {
            result = m.group();
        }
        return result;
    }

    void shareWithThumb(byte[] thumb, final SDKShareParam param, final ShareListener listener) {
        Activity activity =  SDKManager.getInstance().getActivity();
        if (null == activity || activity.isFinishing()) {
            if (null != listener) {
                listener.onError();
            }
            return;
        }
        // A null thumbnail means no decoded image, so the app icon is used instead; if that load
        // also fails, sendWebpage leaves the message without a thumbnail.
        if (null == thumb) {
            thumb = loadAppIconBytes(activity);
        }
        // Type 1 shares to a chat session; any other value shares to the timeline.
        if (param.getType() == 1) {
            shareToSession(param.getTitle(), param.getDescription(), param.getUrl(), thumb);
        } else {
            shareToTimeline(param.getTitle(), param.getDescription(), param.getUrl(), thumb);
        }
        // As with login, the outcome arrives later through Constants.WECHAT_SHARE and is read
        // once, when SDKManager calls onResume.
        SDKManager.getInstance().setResumeListener(new SDKManager.ResumeListener() {
            @Override
            public void onResume() {
                boolean shareSuccess = Constants.WECHAT_SHARE;
                if (shareSuccess) {
                    if (null != listener) {
                        listener.onSuccess();
                    }
                } else {
                    if (null != listener) {
                        listener.onError();
                    }
                }
                // Resetting the flag makes each share start from failure until the flag is set
                // again, and removing the listener stops later resumes from reporting twice.
                Constants.WECHAT_SHARE = false;
                SDKManager.getInstance().setResumeListener(null);
            }
        });
    }

    /**
     * Any exception, such as the package not being found, is printed and yields null, which
     * shareWithThumb passes on as no thumbnail.
     */
    private byte[] loadAppIconBytes(Context context) {
        byte[] iconBytes = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);

            Drawable icon = applicationInfo.loadIcon(pm);
            Bitmap iconBitmap = drawableToBitmap(icon);
            iconBytes = bitmapToPngBytes(iconBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconBytes;
    }

    byte[] bitmapToPngBytes(Bitmap thumbBmp) {
        // Both sides take the smaller of width and height, so the output is a square crop from the
        // top-left corner: a 300x50 bitmap gives 50x50, and 100x100 stays 100x100.
        int outWidth = !(thumbBmp.getHeight() > thumbBmp.getWidth()) ? thumbBmp.getHeight() : thumbBmp.getWidth();
        int outHeight = !(thumbBmp.getHeight() > thumbBmp.getWidth()) ? thumbBmp.getHeight() : thumbBmp.getWidth();
        // RGB_565 stores no alpha; ShareImageTarget flattens transparency onto white with
        // toOpaqueBitmap before calling this.
        Bitmap.Config config =  Bitmap.Config.RGB_565;
        Bitmap bmp = Bitmap.createBitmap(outWidth, outHeight, config);
        Canvas canvas = new Canvas(bmp);
        do {
            // The source and destination rectangles match, so pixels are copied one to one with no
            // scaling.
            canvas.drawBitmap(thumbBmp, new Rect(0, 0, outWidth, outHeight), new Rect(0, 0, outWidth, outHeight), null);
            // The input is recycled here, so callers must not draw or read it after this call.
            thumbBmp.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            bmp.recycle();
            byte thumbBytes[] = output.toByteArray();
            try {
                output.close();
                return thumbBytes;
            } catch (Exception e) {
                outWidth = thumbBmp.getHeight();
                outHeight = thumbBmp.getHeight();
            }
        } while (true);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size and keeps alpha (ARGB_8888) unless the
        // drawable reports itself opaque.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads each pixel with getPixel and builds a new ARGB_8888 bitmap in which every pixel is
     * fully opaque; null input returns null.
     */
    public static Bitmap toOpaqueBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[index++] = flattenAlphaOnWhite(bitmap.getPixel(x, y));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int flattenAlphaOnWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Color.rgb sets alpha to 255, so no transparency is left after blending.
        return Color.rgb(blendChannel(red, alpha), blendChannel(green, alpha),
                blendChannel(blue, alpha));
    }

    private static int blendChannel(int channel, int alpha) {
        // Blends the channel over white: alpha 0 gives 255, alpha 255 keeps the channel, and
        // channel 200 at alpha 128 gives 127 + 25600/255 = 127 + 100 = 227 with integer division.
        int blended = 255 - alpha + channel * alpha / 255;
        if (blended > 255) {
            return 255;
        } else {
            return blended;
        }
    }
}

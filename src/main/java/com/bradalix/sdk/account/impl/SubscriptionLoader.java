/*
 * Receives the subscription info for one loadImages call and drives both image loads. onInfoLoaded
 * stores the info on the impl, then starts the QR load and the background load. The background
 * comes from a cached file when its name matches the saved one, is otherwise downloaded first, or
 * is loaded straight from the URL when there is no external cache directory. Each target sets its
 * flag and calls checkAllLoaded.
 */
package com.bradalix.sdk.account.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bradalix.sdk.bean.SubscriptionInfo;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.sms.SmsCallback;
import com.bradalix.sdk.util.PreferenceUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

 class SubscriptionLoader extends JsonCallback<SubscriptionInfo> {

    private SimpleTarget<GlideDrawable> backgroundTarget = new BackgroundTarget(this);
    private SimpleTarget<GlideDrawable> qrTarget=new QrTarget(this);

    final ImageCallbackImpl impl;
    final ImageView backgroundView;
    final SmsCallback callback;
    final ImageView qrView;

    SubscriptionLoader(ImageCallbackImpl impl,ImageView backgroundView, SmsCallback smsCallback,ImageView qrView){
        this.impl=impl;
        this.backgroundView=backgroundView;
        callback=smsCallback;
        this.qrView=qrView;
    }


    private void loadBackground(String url) {
        final Context ctx = backgroundView.getContext();
        final String filename = extractFileName(url);
        File destDir = ctx.getExternalCacheDir();
        // Without an external cache directory nothing can be saved, so the image is fetched by URL
        // each time and the preference is left untouched.
        if (destDir == null || !destDir.exists()) {
            Glide.with(ctx)
                    .load(url).dontAnimate()
                    .into(backgroundTarget);
            return;
        }
        String savedName = PreferenceUtil.getInstance().getString("Subscription","");
        // Only one file name is remembered. A different background name, or a cached file that no
        // longer exists, leads to a fresh download.
        if (!TextUtils.isEmpty(savedName) && savedName.equals(filename)) {
            File file = new File(destDir, savedName);
            if (file.exists()) {
                showImage(ctx, file);
                return;
            }
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new SubscriptionFileCallback(this,
                        destDir.getPath(), filename, filename, ctx));
    }

    @Override
    public void onResponse(SubscriptionInfo response) {
        onInfoLoaded(response);
    }

    @Override
    public void onError(int status, String msg) {
        callback.onFailure(msg);
    }

    public void onInfoLoaded(SubscriptionInfo subscriptionInfo) {
        impl.subscriptionInfo = subscriptionInfo;

        Glide.with(backgroundView.getContext())
                .load(subscriptionInfo.getQR_code())
                .dontAnimate().into(qrTarget);

        loadBackground(subscriptionInfo.getBackground());
    }

    private String extractFileName(String url) {
        String regex = "[\\w]+[\\.](" +
                "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" +
                ")";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        // When nothing matches, the name is the current time in milliseconds plus .png. That name
        // will not equal the saved one on a later load, so such URLs are downloaded every time.
        String filename = System.currentTimeMillis() + ".png";
        // The last match wins; for a URL ending in /img/bg_01.png the result is bg_01.png.
        while (matcher.find()) {
            filename = matcher.group();
        }
        return filename;
    }

     void showImage(Context ctx,File file) {
        Glide.with(ctx)
                .load(file
                ).dontAnimate().into(backgroundTarget);
    }

     void checkAllLoaded() {
        // A failed image never sets its flag, so after any failure in a load, success is not
        // reported.
        if (impl.backgroundLoaded && impl.qrLoaded) {
            callback.onSuccess();
        }
    }
}

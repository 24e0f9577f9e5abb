/*
 * Glide target for the subscription QR code. It puts the image into the loader's QR view, sets the
 * QR flag on the shared ImageCallbackImpl and asks the loader whether both images are now in. A
 * failed load reports its own message to the loader's callback.
 */
package com.bradalix.sdk.account.impl;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class QrTarget extends SimpleTarget {
    final SubscriptionLoader loader;

    QrTarget(SubscriptionLoader loader) {
        this.loader = loader;
    }

    public void onQrReady(GlideDrawable glideDrawable, GlideAnimation glideAnimation) {
        loader.qrView.setImageDrawable(glideDrawable);
        loader.impl.qrLoaded = true;
        loader.checkAllLoaded();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        loader.callback.onFailure("二维码加载失败");
    }

    @Override
    public void onResourceReady(Object resource,
                                GlideAnimation glideAnimation) {
        onQrReady((GlideDrawable) resource, glideAnimation);
    }
}

/*
 * Glide target for the subscription background. It puts the image into the loader's background
 * view and sets the background flag on the shared ImageCallbackImpl. It then asks the loader
 * whether the QR image is in as well.
 */
package com.bradalix.sdk.account.impl;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BackgroundTarget extends SimpleTarget {
    final SubscriptionLoader loader;

    BackgroundTarget(SubscriptionLoader loader) {
        this.loader = loader;
    }

    public void onBackgroundReady(GlideDrawable glideDrawable, GlideAnimation glideAnimation) {
        loader.backgroundView.setImageDrawable(glideDrawable);
        loader.impl.backgroundLoaded = true;
        // A fully transparent color (alpha 00), so only the loaded drawable is visible.
        loader.backgroundView.setBackgroundColor(Color.parseColor("#00ffffff"));
        loader.checkAllLoaded();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        loader.callback.onFailure("背景图片加载失败");
    }

    @Override
    public void onResourceReady(Object resource,
                                GlideAnimation glideAnimation) {
        onBackgroundReady((GlideDrawable) resource, glideAnimation);
    }
}

/*
 * Turns the decoded share image into PNG thumbnail bytes, then completes the share with the
 * parameters held by the download callback.
 */
package com.bradalix.sdk.wechat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 分享图片加载为Bitmap后的回调
 */

class ShareImageTarget extends SimpleTarget<Bitmap> {

    final ShareImageDownloadCallback callback;

    ShareImageTarget(ShareImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Bitmap bitmap = resource;
        byte[] thumb;
        //对图片进行缩略处理以及添加白色背景
        if (bitmap.getHeight() > 100 && bitmap.getWidth() > 100) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        }
        // toOpaqueBitmap returns a new bitmap, so the recycle inside bitmapToPngBytes does not
        // touch the bitmap Glide passed in.
        bitmap = WeChatManager.toOpaqueBitmap(bitmap);
        thumb = callback.manager.bitmapToPngBytes(bitmap);
        callback.manager.shareWithThumb(thumb, callback.param, callback.listener);
    }

    /**
     * A file that does not decode still shares, with the app icon as the thumbnail.
     */
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        callback.manager.shareWithThumb(null, callback.param, callback.listener);
    }

}

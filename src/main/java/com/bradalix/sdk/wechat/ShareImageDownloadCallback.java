/*
 * Receives the outcome of downloading a share image to a cache file. A downloaded file is decoded
 * by Glide into ShareImageTarget, which builds the thumbnail and finishes the share, while a
 * failed download shares straight away without one. Both paths close the loading dialog that share
 * opened before the download.
 */
package com.bradalix.sdk.wechat;

import android.app.Activity;

import com.bumptech.glide.Glide;
import okhttp3.Call;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.dialog.LoadingDialog;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.util.LOG;

import java.io.File;

/**
 * 分享图片下载回调
 */

class ShareImageDownloadCallback extends FileCallBack {

    /**
     * These fields are read by ShareImageTarget after decoding, so the share ends with the same
     * parameters and listener that started it.
     */
    final WeChatManager manager;
    final SDKShareParam param;
    final ShareListener listener;
    final Activity activity;

    ShareImageDownloadCallback(WeChatManager manager, String destFileDir, String destFileName, SDKShareParam param, ShareListener listener, Activity activity) {
        super(destFileDir, destFileName);
        this.manager = manager;
        this.param = param;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(File file, int id) {
        LOG.e("doShare", "分享图片下载成功：" + file);
        // The dialog closes before decoding starts. The share then continues from ShareImageTarget,
        // with the app icon if the file does not decode.
        LoadingDialog.dismissLoading();
        //先将原图转换为Bitmap,再进行缩略，最后再转化为bytes
        Glide.with(activity).load(file).asBitmap().into(new ShareImageTarget(this));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingDialog.dismissLoading();
        LOG.e("doShare", "分享图片下载失败");
        // A null thumbnail makes shareWithThumb fall back to the app icon, so a failed download
        // still shares instead of ending in an error.
        manager.shareWithThumb(null, param, listener);
    }
}

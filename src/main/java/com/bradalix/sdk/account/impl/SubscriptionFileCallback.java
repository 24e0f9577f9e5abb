/*
 * Download callback for the subscription background file. After a successful download it records
 * the file name under the Subscription preference key, so a later load with the same name can
 * reuse the file. It then has the loader display that file. A failed download reports failure to
 * the loader's callback.
 */
package com.bradalix.sdk.account.impl;

import android.content.Context;

import okhttp3.Call;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.util.PreferenceUtil;

import java.io.File;

class SubscriptionFileCallback extends FileCallBack {
    final SubscriptionLoader loader;

    final String savedName;

    final Context context;

    SubscriptionFileCallback(SubscriptionLoader loader,String destFileDir, String destFileName, String savedName, Context context) {
        super(destFileDir, destFileName);
        this.loader = loader;
        this.savedName = savedName;
        this.context=context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        loader.callback.onFailure("背景图片下载失败");
    }

    @Override
    public void onResponse(File response, int id) {
        onFileDownloaded(response, id);
    }

    public void onFileDownloaded(File file, int id) {
        PreferenceUtil.getInstance().saveString("Subscription",savedName);
        loader.showImage(context,file);
    }
}

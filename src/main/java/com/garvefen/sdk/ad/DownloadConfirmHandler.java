/*
 * Receives download confirmation requests from the ad SDK; AdLoader attaches it to reward video
 * ads. The handler only logs the integer and string arguments it is given and sends nothing to the
 * game engine.
 */
package com.garvefen.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.garvefen.sdk.ad2.SendJsManager;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class DownloadConfirmHandler extends SendJsManager implements DownloadConfirmListener {
    private static final String TAG = "QQADListener";

    public DownloadConfirmHandler(EgretNativeAndroid engine) {
        super(engine);
    }

    @Override
    public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
        Log.d(TAG, "onDownloadConfirm()");
        Log.d(TAG, "i=" + i);
        Log.d(TAG, "s=" + s);
    }
}

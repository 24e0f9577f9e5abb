/*
 * Operations that SDKHelper forwards to its SDK instance: lifecycle hooks from the host Activity,
 * plus account, payment, WeChat share and bind, chat, login and logout actions. SDKHelper passes
 * the Activity and result callback through init, and forwards every other call only after its
 * static reference has been set.
 */
package com.bradalix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.wechat.BindListener;
import com.bradalix.sdk.wechat.ShareListener;

public interface SDKApi {
    void resume();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * SDKHelper.init calls this through runOnUiThread, so it runs on the UI thread.
     */
    void init(Activity activity, SDKCallBack callBack);

    void handleNewIntent(Intent intent);

    void gameAccount(SDKGameAccountParam sdkGameAccountParam);

    void pay(SDKPayParam sdkPayParam);

    void share(SDKShareParam sdkShareParam, ShareListener shareListener);

    void bindWechat(BindListener bindListener);

    void chat(String chatInfo);

    void login();

    void logout();

    void pause();

    void quickLogout();

    void exit();

    void restart();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onStart();

    void onStop();
}

/*
 * Bundles the host Activity and the SDK callback with the game id, channel id and package name.
 * All three values are read once in the constructor and are then only exposed through getters.
 */
package com.bradalix.sdk.bean;

import android.app.Activity;

import com.bradalix.sdk.SDKCallBack;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.util.ChannelUtil;

public class SDKParameter {

    private Activity activity;
    private SDKCallBack sdkCallBack;

    private String game_id;
    private String channel_id;
    private String package_code;


    /**
     * activity must not be null, since getPackageName is called on it. The constructor also calls
     * Constants.setGameKey(activity), so creating this object has that side effect.
     */
    public SDKParameter(Activity activity, SDKCallBack sdkCallBack) {
        this.activity = activity;
        this.sdkCallBack = sdkCallBack;
        this.game_id = Constants.getGameId(activity);  //获取游戏id
        this.channel_id = ChannelUtil.getChannelId(activity); //获取channel id
        this.package_code = activity.getPackageName();
        Constants.setGameKey(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getPackage_code() {
        return package_code;
    }

    public SDKCallBack getSdkCallBack() {
        return sdkCallBack;
    }
}

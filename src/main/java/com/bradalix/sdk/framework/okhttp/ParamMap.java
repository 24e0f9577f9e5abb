/*
 * HashMap pre-filled with the shared request fields from SDKManager's parameters, so callers only
 * add their own keys or overwrite these.
 */
package com.bradalix.sdk.framework.okhttp;

import android.content.Context;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.SDKParameter;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.util.CommonUtil;

import java.util.HashMap;

/**
 * Request parameters that start with the fields every SDK request carries: game, channel, package,
 * os and time; with a context also the device id.
 */
public class ParamMap extends HashMap<String, Object> {

    public ParamMap() {
        SDKParameter parameter = SDKManager.getInstance().getSdkParameter();
        put("game_id", parameter.getGame_id());
        put("channel_id", parameter.getChannel_id());
        put("package_code", parameter.getPackage_code());
        put("os", Constants.OS);
        // The time is captured when the map is built, so a map reused later still carries the old
        // time.
        put("time", CommonUtil.getCurrentTime());
    }

    public ParamMap(Context context) {
        this();
        // Calls this() first, so the common fields are present before device_id is added.
        put("device_id", CommonUtil.getDeviceId(context));
    }
}

/*
 * Base class for messages from native code to the game. Every send builds a map of state and data,
 * serializes it with Gson, and hands the JSON text to the engine. Subclasses such as
 * GameMessageManager build their own send helpers on top of these methods.
 */
package com.garvefen.sdk.ad2;

import com.garvefen.sdk.SdkUtils;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Sends {state, data} as JSON to the game through its "sendToJS" interface. With no engine (the
 * splash ads) the message is only logged.
 */
public class SendJsManager {
    private static final String TAG = "SendJsManager";
    protected final EgretNativeAndroid nativeAndroid;

    public SendJsManager(EgretNativeAndroid nativeAndroid) {
        this.nativeAndroid = nativeAndroid;
    }

    public void sendState(String state) {
        // Gson leaves out null map values by default, so the game receives an object with only the
        // state key.
        sendData(state, null);
    }

    public void sendData(String state, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put(SdkUtils.STATE_KEY, state);
        // For example, sendData with a pay state and true yields JSON holding that state and true
        // as data.
        map.put(SdkUtils.DATA_KEY, data);
        sendToJs(map);
    }

    public void sendToJs(Object payload) {
        String js = GsonUtil.bean2Json(payload);
        // Without an engine the message is only logged, and nothing is delivered.
        if (nativeAndroid == null) {
            LOG.d(TAG, "nativeAndroid为空:" + js);
        } else {
            LOG.d(TAG, "sendToJS:" + js);
            nativeAndroid.callExternalInterface(SdkUtils.SEND_TO_JS, js);
        }
    }
}

/*
 * Stand-in for the Egret native runtime (org.egret.egretnativeandroid), which no package registry
 * serves. It renders no game: initialize() keeps the game URL and makes a plain root view, the
 * interfaces that the app registers are kept by name, and every message sent to the game through
 * callExternalInterface is logged under the tag "EgretNative", since that is what reaches the game.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.LinkedHashMap;
import java.util.Map;

public class EgretNativeAndroid {

    public static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public final Config config = new Config();
    /** The interfaces the app registered, by name: the game calls these. */
    public final Map<String, INativePlayer.INativeInterface> interfaces = new LinkedHashMap<>();
    private final Context context;
    private FrameLayout rootFrameLayout;
    private String url;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /**
     * Always true here, whereas the real runtime checks that the device supports the OpenGL ES
     * version it needs.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        rootFrameLayout = new FrameLayout(context);
        Log.i(TAG, "initialize: " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + ": " + message);
    }

    /**
     * pause, resume and exitGame only log here, whereas the real runtime pauses, resumes or ends
     * the running game.
     */
    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
    }

    public String getRuntimeVersion() {
        return "stand-in";
    }
}

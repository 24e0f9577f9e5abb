/*
 * Hosts an Egret native game player in one Android activity and passes activity lifecycle and
 * system callbacks on to SDKHelper. onCreate builds the player and checks OpenGL ES 2 support. It
 * then sets launch options and registers the JavaScript bridge handlers. Only after that does it
 * initialize the engine, show its root layout and finally call GameSdkHelper.init with both the
 * activity and the player. Messages sent from JavaScript reach GameSdkHelper through the
 * "callNative" handler, and native or script errors are logged and shown as toasts.
 */
package com.mivadex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvefen.sdk.GameSdkHelper;
import com.bradalix.sdk.SDKHelper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {
    private final String logTag = "MainActivity";
    /**
     * Assigned in onCreate and used later by onPause, onResume and the bridge callbacks.
     */
    private EgretNativeAndroid egretPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建egretPlayer
        egretPlayer = new EgretNativeAndroid(this);

        // 检测是否支持OpenGL ES 2
        if (!egretPlayer.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            // Returning here leaves the activity without a content view and skips engine and SDK
            // setup, although egretPlayer is already assigned.
            return;
        }

        // 设置启动参数
        // 是否显示性能信息
        egretPlayer.config.showFPS = true;
        // fps信息输出间隔
        egretPlayer.config.fpsLogTime = 30;
        // 不禁用原生渲染
        egretPlayer.config.disableNativeRender = false;
        // 是否每次启动游戏都清除缓存
        egretPlayer.config.clearCache = false;
        // 设置loading页面超时为0
        egretPlayer.config.loadingTimeout = 0;
        // 隐藏底部导航栏
        egretPlayer.config.immersiveMode = true;

        // 是否适配刘海屏
        egretPlayer.config.useCutout = true;

        // 注册与js通信接口
        registerExternalInterfaces();

        // 初始化引擎，传入资源存放地址
        if (!egretPlayer.initialize("https://tool.egret-labs.org/Weiduan/game/index.html")) {
            // Reached when initialize reports failure, so setup stops before the view is attached
            // and before GameSdkHelper.init runs.
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // 将生成的View添加到layout中
        ViewGroup rootFrameLayout = egretPlayer.getRootFrameLayout();
        // The engine's root layout becomes the entire activity content.
        setContentView(rootFrameLayout);

        // 初始化游戏sdk
        GameSdkHelper.getInstance().init(this, egretPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is paused before SDKHelper is told, and onResume resumes it in the same
        // order.
        egretPlayer.pause();
        SDKHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        egretPlayer.resume();
        SDKHelper.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKHelper.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKHelper.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Back key is consumed for every action, so the default Back handling never runs. Only
        // the key-up action calls SDKHelper.exit, which means one press triggers it once rather
        // than twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                SDKHelper.exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Called from onCreate before initialize. Each handler is bound to a name that the engine or
     * game script calls with a single string.
     */
    private void registerExternalInterfaces() {
        // 接收js发送的消息
        egretPlayer.setExternalInterface( "callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(logTag, "Get message: " + message);
                // 调用JS方法sendToJS,传递给JavaScript的数据
                egretPlayer.callExternalInterface("sendToJS", "Get message: " + message);
                GameSdkHelper.getInstance().handleJsCall(message);
            }
        } );

        // 接收egret引擎状态消息
        egretPlayer.setExternalInterface( "@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Engine state changes are only logged, at error level.
                Log.e(logTag, "Get @onState: " + message);
            }
        } );

        // 接收原生错误消息
        egretPlayer.setExternalInterface( "@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(logTag, "Get @onError: " + message);
                // Native errors are logged and also shown to the user as a toast containing the
                // raw message.
                GameSdkHelper.getInstance().showToast(message);
            }
        } );

        // 接收js的错误消息
        egretPlayer.setExternalInterface( "@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                Log.e(logTag, "Get @onJSError: " + message);
                GameSdkHelper.getInstance().showToast(message);
            }
        } );
    }

    /**
     * This and the remaining callbacks call super first, then hand the same arguments unchanged to
     * SDKHelper.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDKHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SDKHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SDKHelper.onConfigurationChanged(newConfig);
    }
}

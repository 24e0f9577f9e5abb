/*
 * Sends analytics events through the Umeng MobclickAgent API. initUmeng must run first: it either
 * fully initializes or only pre-initializes, depending on the privacy consent flag. Each report
 * method then builds a fresh map of shared fields (package name and stored device id), adds its
 * own fields and fires one named event.
 */
package com.garvefen.sdk.ad2;

import android.content.Context;

import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.bean.AdInfo;
import com.bradalix.sdk.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    private static AnalyticsHelper instance = null;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    /**
     * 初始友盟
     */

    public void initUmeng(Context context) {
        String UMENG_APPKEY = SdkUtils.getUmengAppKey(context);
        String UMENG_CHANNEL = SdkUtils.getUmengChannel(context);
        // Full initialization happens only once SdkUtils reports that the user agreed; otherwise
        // only preInit is called, with the same key and channel.
        if (SdkUtils.isFirstOpenAgree(context)) {
            UMConfigure.init(context, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.preInit(context, UMENG_APPKEY, UMENG_CHANNEL);
        }
        //开启自动埋点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //开启日志输出
        UMConfigure.setLogEnabled(SdkUtils.isDebugMode(context));
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }


    /**
     * 构建通用参数
     */
    private HashMap<String, Object> buildCommonParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", context.getPackageName());
        // Device id is read from preferences under DEVICE_ID; when nothing has been stored, the
        // event carries an empty string rather than leaving the key out.
        params.put("deviceId", PreferenceUtil.getInstance().getString("DEVICE_ID", ""));
        return params;
    }

    /**
     * 上报同意隐私协议
     */
    public void reportAgreePrivacy(Context context) {
        MobclickAgent.onEventObject(context, "agree_privacy",
                buildCommonParams(context)
        );
    }

    /**
     * 上报登录成功
     */
    public void reportLogin(Context context, String uid) {
        // A new map is built on every call, so event-specific keys such as uid never carry over
        // into later events.
        Map<String, Object> params = buildCommonParams(context);
        params.put("uid", uid);
        MobclickAgent.onEventObject(context, "login_success", params);
    }

    /**
     * 上报初始化
     */
    public void reportGameInit(Context context) {
        MobclickAgent.onEventObject(context, "game_init",
                buildCommonParams(context)
        );
    }

    /**
     * 上报广告调用
     */
    public void reportAdCall(Context context, AdInfo ad) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("name", ad.getName());
        params.put("codeId", ad.getCodeId());
        MobclickAgent.onEventObject(context, "ad_call", params);
    }

    /**
     * 上报广告错误
     */
    public void reportAdError(Context context, AdInfo ad, String msg) {
        // Sends the same fields as ad_call plus the failure message, so an error event shares name
        // and codeId with the matching call event.
        Map<String, Object> params = buildCommonParams(context);
        params.put("name", ad.getName());
        params.put("codeId", ad.getCodeId());
        params.put("msg", msg);
        MobclickAgent.onEventObject(context, "ad_error", params);
    }

}

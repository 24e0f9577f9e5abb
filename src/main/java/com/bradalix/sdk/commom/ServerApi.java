/*
 * Wraps the SDK's HTTP calls: the login variants, orders, password and phone flows, gifts, and an
 * analytics event report. Nearly every public method builds a ParamMap, adds the stored session
 * token from PreferenceUtil where the endpoint needs one, puts a sign computed by
 * CommonUtil.getSign from the map as it stands, then POSTs to an ApiUrls endpoint and hands the
 * caller's callback to OkHttpUtils. Because sign is computed at the moment it is put, any
 * parameter added afterwards is not part of its input, so it must stay the last signed entry. The
 * report* methods funnel through private sendEvent, whose own callback forwards results to
 * SDKManager or opens AlertDialog2 prompts for certain heartbeat error codes.
 */
package com.bradalix.sdk.commom;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.ParamMap;
import com.bradalix.sdk.framework.okhttp.builder.PostFormBuilder;
import com.bradalix.sdk.framework.okhttp.callback.Callback;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Locale;

public class ServerApi {
    /**
     * 激活
     */
    private static final String EVENT_ACTIVATION = "activation";

    /**
     * 自定义事件
     */
    private static final String EVENT_CUSTOM = "customevent";

    /**
     * 心跳
     */
    private static final String EVENT_HEARTBEAT = "heartbeat";

    /**
     * 登录
     */
    private static final String EVENT_LOGIN = "login";

    /**
     * 注册
     */
    private static final String EVENT_REGISTER = "register";

    /**
     * 聊天
     */
    private static final String EVENT_CHAT = "chat";

    /**
     * 创建角色
     */
    private static final String EVENT_CREATE_ROLE = "create_role";

    /**
     * 角色升级
     */
    private static final String EVENT_ROLE_LEVEL_UP = "role_level_up";


    /**
     * Sends no content map, so sendEvent serializes a null content value.
     */
    public static void reportActivation(Context context) {
        sendEvent(context, EVENT_ACTIVATION, null);
    }

    public static void reportCustomEvent(Context context) {
        sendEvent(context, EVENT_CUSTOM, null);
    }

    /**
     * 心跳上报
     */
    public static void reportHeartbeat(Context context) {
        sendEvent(context, EVENT_HEARTBEAT, null);
    }

    /**
     * 登录上报
     */
    public static void reportLogin(Context context) {
        HashMap<String, Object> content = new HashMap<>();
        // is_simulator reflects Constants.IS_SIMULATOR at call time, so it should be assigned
        // before the login report is sent.
        content.put("is_simulator", Constants.IS_SIMULATOR);
        content.put("login_time", CommonUtil.getCurrentTime());
        sendEvent(context, EVENT_LOGIN, content);
    }

    public static void reportChat(Context context, String chat) {
        // Does nothing when no game account is stored, so neither SDKManager chat notification
        // fires in that case.
        SDKGameAccountParam param = PreferenceUtil.getInstance().getGameAccount();
        if (param != null) {
            HashMap<String, Object> content = new HashMap<>();
            content.put("role_id", param.getRole_id());
            content.put("server_id", param.getServer_id());
            content.put("chat_content", chat);
            sendEvent(context, EVENT_CHAT, content);
        }
    }

    /**
     * Needs both a stored game account and stored user info; the map keys, including sevice_id and
     * sevice_name, are sent exactly as written.
     */
    public static void reportRoleInfo(Context context) {
        SDKGameAccountParam param = PreferenceUtil.getInstance().getGameAccount();
        if (param != null) {
            UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
            if (userInfo != null) {
                HashMap<String, Object> content = new HashMap<>();
                content.put("account", userInfo.getAccount());
                content.put("role_id", param.getRole_id());
                content.put("role_name", param.getRole_name());
                content.put("role_level", param.getRole_level());
                content.put("sevice_id", param.getServer_id());
                content.put("sevice_name", param.getServer_name());
                content.put("create_role_time", param.getCreate_role_time());
                content.put("money", param.getMoney());
                content.put("experience", param.getExperience());
                // Checked for null before comparing, so a missing role type is not unboxed; type 2
                // sends create_role, 3 sends role_level_up, and any other value sends nothing.
                if (param.getRole_type() != null) {
                    if (param.getRole_type() == 2) {
                        sendEvent(context, EVENT_CREATE_ROLE, content);
                    }
                    if (param.getRole_type() == 3) {
                        sendEvent(context, EVENT_ROLE_LEVEL_UP, content);
                    }
                }
            }
        }
    }

    /**
     * 验证token登录
     */
    public static void loginByToken(String token, Callback<String> callback) {
        // Token login goes to the same loginUrl as the account, phone and applets logins; only the
        // source value and credentials differ.
        ParamMap params = new ParamMap();
        params.put("token", token);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_TOKEN);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.loginUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 订单状态查询
     */
    public static void queryOrderStatus(String cp_order_id, Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("cp_order_id", cp_order_id);
        // Uses the stored session token, so this only identifies the user after a login has saved
        // one.
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.orderStatusUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 注册上报
     */
    public static void registerAccount(Context context, String account, String password) {
        // Does not call a registration endpoint; it reports a register event through sendEvent,
        // with account, password and the DEFAULT source in the content map.
        HashMap<String, Object> content = new HashMap<>();
        content.put("account", account);
        content.put("password", password);
        content.put("source", Constants.SOURCE_DEFAUL);
        sendEvent(context, EVENT_REGISTER, content);
    }

    /**
     * 应用的初始化接口
     */
    public static void fetchApiConfig(Callback callback) {
        ParamMap params = new ParamMap();
        // The sign is computed over an otherwise empty map, since this call carries no other
        // parameters.
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.appInitUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 退出登录
     */
    public static void logout(Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.logoutUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 账号密码登录
     */
    public static void loginByAccount(String account, String password, Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("account", account);
        params.put("password", password);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_DEFAUL);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.loginUrl())
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 验证手机连接
     */
    public static void verifyMobileToken(String mobileId, Callback<String> callback) {
        // The mobile ID is sent under the token key, to the one-click endpoint rather than
        // loginUrl.
        ParamMap params = new ParamMap();
        params.put("token", mobileId);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_MOBILE);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.oneClickLoginUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 手机短信验证码登录
     */
    public static void loginByPhone(String phone, String code, Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("phone", phone);
        params.put("code", code);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_MOBILE);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.loginUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 创建订单
     */
    public static void createOrder(PayConfig.ListBean config, SDKPayParam payParam, SDKGameAccountParam game, Callback<String> callback) {
        // Precondition: a UserInfo must already be stored, because its uid is read directly
        // without a null check.
        ParamMap params = new ParamMap();
        params.put("amount", payParam.getAmount());
        params.put("goods_id", payParam.getGoods_id());
        params.put("goods_desc", payParam.getGoods_desc());
        params.put("cp_order_id", payParam.getCp_order_id());
        params.put("role_id", game.getRole_id());
        params.put("role_name", game.getRole_name());
        params.put("server_id", game.getServer_id());
        params.put("server_name", game.getServer_name());
        params.put("pay_channel", config.getPay_channel());
        params.put("pay_way", config.getType());
        params.put("uid", PreferenceUtil.getInstance().getUserInfo().getUid());
        params.put("token", PreferenceUtil.getInstance().getToken());
        // The caller's ext value is passed through CommonUtil.formatExt before being sent and
        // signed.
        params.put("ext", CommonUtil.formatExt(payParam.getExt()));
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchWeChatSubscription(Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.weChatSubscriptionUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 第三方登录
     */
    public static void loginThirdParty(String open_id, String open_token, String real_name, String age, Callback<String> callback) {
        ParamMap params = new ParamMap();
        params.put("open_id", open_id);
        params.put("open_token", open_token);
        // real_name and age are omitted when null or empty, so they are then neither sent nor part
        // of the sign input.
        if (!TextUtils.isEmpty(real_name)) {
            params.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.thirdLoginUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 小程序登录
     */
    public static void loginApplets(String account, Callback<String> callback) {
        ParamMap params = new ParamMap();
        // The same derived value is sent as both account and password.
        String appletsAccount = CommonUtil.getAppletsAccount(account);
        params.put("account", appletsAccount);
        params.put("password", appletsAccount);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_APPLETS);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.loginUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 实名认证
     */
    public static void realNameAuth(String real_name, String identity, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("real_name", real_name);
        params.put("identity", identity);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.userProfileUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 手机短信重置密码
     */
    public static void resetPassword(String account, String password, String phone, String code, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("account", account);
        params.put("new_password", password);
        params.put("code", code);
        params.put("phone", phone);
        // Uses the stored token; resetPasswordWithToken below is the variant for a caller that has
        // its own token, such as one not yet saved.
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.updatePasswordUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 手机短信重置密码（指定token）
     */
    public static void resetPasswordWithToken(String account, String password, String phone, String code, String token, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("account", account);
        params.put("new_password", password);
        params.put("code", code);
        params.put("phone", phone);
        params.put("token", token);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.updatePasswordUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 发送短信验证码
     */
    public static void sendVerifyCode(String phone, String action, Callback callback) {
        // action is sent unchanged and is part of the signed parameters.
        ParamMap params = new ParamMap();
        params.put("phone", phone);
        params.put("action", action);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.phoneCodeUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 账号是否存在
     */
    public static void checkAccount(String account, Callback callback) {
        // Posts to the forget-password endpoint, with the account as the only signed parameter.
        ParamMap params = new ParamMap();
        params.put("account", account);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.forgetPasswordUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 验证手机验证码是否正确
     */
    public static void verifyPhoneCode(String phone, String code, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.phoneCheckUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    public static void getPayConfig(String paynum, Callback<String> callback) {
        ParamMap params = new ParamMap();
        // The amount is forwarded as the caller's string, not converted to a number.
        params.put("amount", paynum);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));

        OkHttpUtils.post()
                .url(ApiUrls.payConfigUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 绑定手机号
     */
    public static void bindPhone(String bind_phone, String code, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("bind_phone", bind_phone);
        params.put("code", code);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.bindPhoneUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 用户游客入口
     */
    public static void loginGuest(Callback<String> callback) {
        // Guest entry posts to the register endpoint with only simulator flag, source and sign, no
        // credentials.
        ParamMap params = new ParamMap();
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("source", Constants.SOURCE_GUEST);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.registerUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 确认账号密码
     */
    public static void loginWithPassword(String account, String password, Callback<String> callback) {
        // Unlike loginByAccount, this sends no source and posts to the affirm-account endpoint.
        ParamMap params = new ParamMap();
        params.put("account", account);
        params.put("password", password);
        params.put("is_simulator", Constants.IS_SIMULATOR);
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.affirmAccountUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 领取礼包
     */
    public static void receiveGift(int gift_id, Callback callback) {
        ParamMap params = new ParamMap();
        params.put("gift_id", gift_id);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.receiveGiftUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 领取记录列表
     */
    public static void fetchRecordList(Callback callback) {
        ParamMap params = new ParamMap();
        // Page and limit come from Constants, so this always asks for page 1 with at most 99
        // records.
        params.put("limit", Constants.LIMIT);
        params.put("page", Constants.PAGE);
        params.put("token", PreferenceUtil.getInstance().getToken());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.post()
                .url(ApiUrls.giftUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Uses a plain map with no sign, unlike every other request here.
     */
    public static void fetchGamePackage(String game_id, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_id", game_id);
        OkHttpUtils.post()
                .url(ApiUrls.nativeUrl())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Builds one report request: identity, app, display, locale and token fields are signed, then
     * device info and the content map are added as JSON after the sign. The callback ties results
     * back to SDKManager or dialogs by event name.
     */
    private static void sendEvent(final Context context, final String event, HashMap<String, Object> content) {
        ParamMap params = new ParamMap(context);
        params.put("action", event);
        UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
        // A missing user or empty uid is sent as an empty user_id rather than leaving the key out.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            params.put("user_id", "");
        } else {
            params.put("user_id", userInfo.getUid());
        }
        params.put("gen_time", System.currentTimeMillis());
        // The test is on an empty literal, so it always passes and adv_id is always "1".
        if (TextUtils.isEmpty("")) {
            params.put("adv_id", "1");
        }
        params.put("sdk_version", "1.0.5");
        params.put("app_name", CommonUtil.getAppName(context));
        params.put("app_version", CommonUtil.getAppVersion(context));
        params.put("test_id", 1);

        // Resolution is width then height in pixels, e.g. 1080 by 2340 gives "1080*2340"; without
        // a window manager a fixed "1080*1920" is sent.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            params.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
        } else {
            params.put("resolution", "1080*1920");
        }


        Locale loc = context.getResources().getConfiguration().locale;
        // getDisplayLanguage names the language in the device's default locale, so a zh_CN
        // configuration on a Chinese device sends a Chinese name, with country "CN".
        params.put("language", loc.getDisplayLanguage());
        params.put("country", loc.getCountry());
        params.put("time_zone", CommonUtil.getTimeZone());
        String token = PreferenceUtil.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            params.put("token", "");
        } else {
            params.put("token", token);
        }
        // role_level is copied to the top level only for create_role and role_level_up, which puts
        // it inside the signed fields.
        if (content != null) {
            if (event.equals(EVENT_CREATE_ROLE) || event.equals(EVENT_ROLE_LEVEL_UP)) {
                params.put("role_level", content.get("role_level"));
            }
        }
        // Signed here, before info and content are added, so those two fields are not part of the
        // sign input.
        params.put("sign", CommonUtil.getSign(params));
        HashMap<String, Object> device_info = new HashMap<>();
        device_info.put("idfa", "");
        device_info.put("imei", CommonUtil.getImei(context));
        device_info.put("imsi", CommonUtil.getImsi(context));
        device_info.put("mac", CommonUtil.getMacAddress());
        device_info.put("model", CommonUtil.getModel());
        device_info.put("buildid", android.os.Build.ID);
        device_info.put("manufacturer", android.os.Build.BRAND);

        device_info.put("memory_free", CommonUtil.getFreeMemory(context));
        device_info.put("memory_total", CommonUtil.getTotalMemory(context));
        device_info.put("network_type", CommonUtil.getNetworkType(context));
        device_info.put("battery", CommonUtil.getBatteryLevel(context));

        device_info.put("android_id", CommonUtil.getAndroidId(context));
        device_info.put("advertising_id", "1");
        device_info.put("deep_link", "1");
        device_info.put("wifi_name", CommonUtil.getWifiName(context));

        // Device details travel as one JSON string under info; content goes through bean2Json even
        // when it is null, as for activation, custom and heartbeat events.
        params.put("info", GsonUtil.bean2Json(device_info));
        params.put("content", GsonUtil.bean2Json(content));
        OkHttpUtils.post()
                .url(ApiUrls.reportUrl())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Failure routing by event: chat and role reports notify SDKManager, while
                        // heartbeat failures act only on the specific codes below and are
                        // otherwise just logged.
                        LOG.e("Callback", "msg:" + msg);
                        if (event.equals(EVENT_CHAT)) {
                            SDKManager.getInstance().reportChatFailed(code, msg);
                        } else if (event.equals(EVENT_CREATE_ROLE) || event.equals(EVENT_ROLE_LEVEL_UP)) {
                            SDKManager.getInstance().reportGameAccountFailed(code, msg);
                        } else if (event.equals(EVENT_HEARTBEAT) && code == 50005) {
                            // For heartbeat code 50005 the server's message is shown in the logout
                            // tip.
                            AlertDialog2.getInstance().withLogoutTip(msg).show();
                        } else if (event.equals("heartbeat") && code == 50078) {
                            // For 50078 the real-name dialog opens only when init info requires
                            // real-name auth, the stored user has no identity, and
                            // Constants.isShowAuthentication is false.
                            SDKInitInfo initInfo = PreferenceUtil.getInstance().getSDKInitInfo();
                            if (initInfo != null && initInfo.getReal_name_auth() == 1) {
                                LOG.i("heartbeat", "检查实名信息-------------->");
                                UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
                                if (userInfo != null && TextUtils.isEmpty(userInfo.getIdentity())) {
                                    LOG.i("heartbeat", "需要实名认证-------------->");
                                    if (!Constants.isShowAuthentication)
                                        AlertDialog2.getInstance().withLogoutTrialTip(true).show();
                                }
                            }
                        } else if (event.equals("heartbeat") && (code == 50080 || code == 50085)) {
                            // For 50080 or 50085 the anti-addiction tip with the server message
                            // opens only when init info has prevention_of_addiction set to 1.
                            SDKInitInfo initInfo = PreferenceUtil.getInstance().getSDKInitInfo();
                            if (initInfo != null && initInfo.getPrevention_of_addiction() == 1) {
                                AlertDialog2.getInstance().withAntiAddictionTip(true, msg).show();
                            }
                        }
                    }

                    @Override
                    protected boolean needShowLoading() {
                        // Reports run in the background, so no loading indicator is shown for
                        // them.
                        return false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LOG.i("Callback", "response:" + response);
                        // Success notifies SDKManager only for chat and role events; other events
                        // are only logged.
                        if (event.equals(EVENT_CHAT)) {
                            SDKManager.getInstance().notifyChatSuccess();
                        } else if (event.equals(EVENT_CREATE_ROLE) || event.equals(EVENT_ROLE_LEVEL_UP)) {
                            SDKManager.getInstance().notifyGameAccountSuccess();
                        }
                    }
                });
    }
}

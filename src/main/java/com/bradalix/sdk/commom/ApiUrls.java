/*
 * Builds the full endpoint URLs the SDK calls, each by joining one fixed base with a path. The
 * base comes from the system property sdk.server.url when it is set, and otherwise from a built-in
 * default. Every method returns a new string built from that single value.
 */
package com.bradalix.sdk.commom;

/**
 * 所有的url集中配置
 */
public class ApiUrls {

    /**
     * Read once when the class loads, so setting sdk.server.url later has no effect. The value
     * must end with a slash, since every path is appended without one.
     */
    private static final String BASE_URL = System.getProperty("sdk.server.url", "https://apiv1.gameapi.example/");

    /**
     * app初始化参数信息
     */
    public static String appInitUrl() {
        // When the base ends in a slash, this yields the base followed by api/appinit, with no
        // slash doubled or missing.
        return BASE_URL + "api/appinit";
    }

    /**
     * 获取手机验证码
     */
    public static String phoneCodeUrl() {
        return BASE_URL + "api/phone/getCode";
    }

    /**
     * 检查一个手机号是否存在
     */
    public static String phoneCheckUrl() {
        return BASE_URL + "api/phone/isCheck";
    }

    /**
     * 用户注册
     */
    public static String registerUrl() {
        return BASE_URL + "api/register";
    }

    /**
     * 密码登录
     */
    public static String loginUrl() {
        return BASE_URL + "api/login";
    }

    /**
     * 退出登录
     */
    public static String logoutUrl() {
        return BASE_URL + "api/logout";
    }

    /**
     * 一键登录
     */
    public static String oneClickLoginUrl() {
        return BASE_URL + "api/oneClickLogin";
    }

    /**
     * 微信公众号订阅
     */
    public static String weChatSubscriptionUrl() {
        return BASE_URL + "api/WeChatSubscription";
    }


    /**
     * 领取福利
     */
    public static String receiveGiftUrl() {
        return BASE_URL + "api/receiveGift";
    }


    /**
     * 第三方平台登录
     */
    public static String thirdLoginUrl() {
        return BASE_URL + "api/thirdLogin";
    }

    /**
     * 重置密码
     */
    public static String forgetPasswordUrl() {
        return BASE_URL + "api/forgetPassword";
    }

    /**
     * 获取当前用户信息
     */
    public static String userProfileUrl() {
        return BASE_URL + "api/userProfile";
    }

    /**
     * 绑定手机号
     */
    public static String bindPhoneUrl() {
        return BASE_URL + "api/bindPhone";
    }

    /**
     * 确认账号
     */
    public static String affirmAccountUrl(){
        return BASE_URL+"api/affirmAccount";
    }

    /**
     * 修改用户密码
     */
    public static String updatePasswordUrl(){
        return BASE_URL+"api/updatePassword";
    }

    /**
     * 获取支付配置
     */
    public static String payConfigUrl() {
        return BASE_URL + "api/getPayConfig";
    }

    /**
     * 获取用户福利列表
     */
    public static String giftUrl() {
        return BASE_URL + "api/gift";
    }

    /**
     * 原生支付接口
     */
    public static String nativeUrl() {
        return BASE_URL + "api/native";
    }

    /**
     * 获取订单号
     */
    public static String orderUrl() {
        return BASE_URL + "api/order";
    }

    /**
     * h5支付
     */
    public static String h5PayUrl() {
        // Ends with a question mark so callers can append query parameters directly.
        return BASE_URL + "api/h5pay/index?";
    }

    /**
     * 获取订单状态
     */
    public static String orderStatusUrl() {
        return BASE_URL + "api/orderStatus";
    }

    /**
     * 举报信息提交
     */
    public static String reportUrl(){
        return BASE_URL+"api/report";
    }

}

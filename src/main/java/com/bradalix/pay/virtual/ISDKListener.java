package com.bradalix.pay.virtual;

/**
 * Callbacks for login, logout, exit and pay results, each with code and text.
 */
public interface ISDKListener {

    /**
     * 登录回调
     * @param code
     * @param result
     */
    void onLoginResult(int code, String result);

    /**
     * 登出回调
     * @param code
     * @param result
     */
    void onLogoutResult(int code, String result);

    /**
     * 退出回调
     */
    void onExitResult();

    /**
     * 支付结果
     * @param code
     * @param result
     */
    void onPayResult(int code, String result);
}

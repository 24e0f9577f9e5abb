package com.bradalix.sdk;

/**
 * 游戏接口回调
 */

public interface SDKCallBack {

    /**
     *      初始化成功
     */
    void    initSuccess();

    /**
     * Initialization failed. code is the error code and msg the error message, the same pair every
     * other failure callback here receives.
     */
    void    initFailed(int code , String msg);

    /**
     * 登录成功
     * @param userId 用户id
     * @param token 用户token
     * @param time 发起登录时间
     */
    void    loginSuccess(String userId , String token , long time);

    /**
     *  登录失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void    loginFailed(int code , String msg);

    /**
     *  支付成功
     * @param orderId 游戏方订单号
     */
    void    paySuccess(String orderId);

    /**
     * 支付失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void    payFailed(int code , String msg);

    /**
     * 退出成功
     */
    void    logoutSuccess();

    /**
     * 退出失败
     *
     */
    void    logoutFailed(int code, String msg);
    /**
     * 客服系统无返回
     *
     */
    void    chatSuccess();
    /**
     * 客服系统有返回
     *
     */
    void    chatFailed(int code, String msg);

    /**
     * 上报游戏账号成功
     *
     */
    void gameAccountSuccess();
    /**
     * 上报游戏账号失败
     *
     */
    void   gameAccountFailed(int code, String msg);
    /**
     * 离开游戏
     */
    void    exit();
}

package com.bradalix.pay.virtual;

public interface IUser {

    /**
     * Method names for isSupportMethod, one for each method in this interface.
     */
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String EXIT = "exit";
    public static final String GAMEACCOUNT = "gameAccount";

    /**
     * 登录
     */
    void login();

    /**
     * 注销
     */
    void logout();

    /**
     * 退出
     */
    void exit();

    /**
     * 提交游戏账号登录信息
     */
    void gameAccount(String json);

    /**
     * 是否支持方法
     * @param method
     * @return login logout exit gameAccount
     */
    boolean isSupportMethod(String method);
}

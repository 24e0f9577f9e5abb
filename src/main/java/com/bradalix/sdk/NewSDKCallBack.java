/*
 * Turns the three-argument login success of SDKCallBack into one SDKLoginUser, so subclasses
 * override loginSuccess(SDKLoginUser) for that event instead.
 */
package com.bradalix.sdk;

import com.bradalix.sdk.bean.SDKLoginUser;

/**
 * 游戏接口回调，登录成功时回传SDKLoginUser
 */
public abstract class NewSDKCallBack implements SDKCallBack {

    @Override
    public void loginSuccess(String userId, String token, long time) {
        loginSuccess(new SDKLoginUser(userId, token, time));
    }

    /**
     * 登录成功
     */
    public abstract void loginSuccess(SDKLoginUser user);
}

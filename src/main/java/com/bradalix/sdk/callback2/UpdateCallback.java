package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.UserInfo;

/**
 * User data arrives through onUserInfo; the other values are read through getters.
 */
public interface UpdateCallback extends BaseCallback{

    void onUserInfo(UserInfo userInfo);

    String getAccountType();

    String getAccountName();

    String getPassword2();

    String getCode();

    String getSession();

    void update();

    void dismissPanel();

    void hide();
}

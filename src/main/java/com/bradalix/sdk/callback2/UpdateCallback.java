/*
 * Supplies the account, phone, code and passwords for an account update; results come back as user
 * info, a sent code or a dismissal.
 */
package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.UserInfo;

public interface UpdateCallback extends BaseCallback{

    void onUserInfo(UserInfo userInfo);

    String getCode();

    String getPhone();

    String getRegisterPassword();

    String getPassword();

    String getAccount();

    void update();

    void dismissPanel();

    void onCodeSent();
}

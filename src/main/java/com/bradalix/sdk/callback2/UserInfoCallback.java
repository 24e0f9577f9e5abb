/*
 * Supplies the user id, token and name, says whether real-name checks are required, and receives
 * user info to bind or update.
 */
package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.UserInfo;

public interface UserInfoCallback extends BaseCallback  {

    void bindUser(UserInfo userInfo);

    void updateUser(UserInfo userInfo);

    boolean isRealNameRequired();

    String getUserId();

    String getToken();

    String getUsername();

}

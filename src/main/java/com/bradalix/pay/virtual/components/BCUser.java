/*
 * Singleton wrapper that routes login, logout, account and exit calls to an IUser component
 * created by ComponentFactory for BCSDK.TYPE_LOGIN. init must run first; while the component is
 * null, each call logs an error and does nothing, and isSupportMethod returns false.
 */
package com.bradalix.pay.virtual.components;

import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.pay.virtual.ComponentFactory;
import com.bradalix.pay.virtual.IUser;
import com.bradalix.pay.virtual.utils.LOG;

/**
 * desc:用户功能类
 */
public class BCUser {

    public void init() {

        // The cast throws ClassCastException if the factory returns something that is not an
        // IUser.
        userComponent = (IUser) ComponentFactory.getInstance().initComponent(BCSDK.TYPE_LOGIN);

    }
    public static BCUser getInstance() {
        if (instance == null) {
            instance = new BCUser();
        }
        return instance;
    }
    private BCUser() {

    }

    private static BCUser instance;
    private IUser userComponent;

    public boolean hasThirdUser() {
        if (userComponent == null) {
            LOG.e("PAY", " userComponent == null  ");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false without asking the component when none is set, so callers cannot tell a
     * missing component from an unsupported method.
     */
    public boolean isSupportMethod(String methodName) {
        if (hasThirdUser()) {
            LOG.i("PAY", " BCUser userComponent.isSupportMethod().....  " + methodName);
            return userComponent.isSupportMethod(methodName);
        } else {
            return false;
        }
    }

    public void login() {
        if (hasThirdUser()) {
            LOG.i("PAY", " BCUser userComponent.login().....  ");
            userComponent.login();
        }
    }

    public void gameAccount(String str) {
        if (hasThirdUser()) {
            LOG.i("PAY", " BCUser userComponent.gameAccount().....  "+str);

            userComponent.gameAccount(str);
        }
    }

    public void logout() {
        if (hasThirdUser()) {
            LOG.i("PAY", " BCUser userComponent.logout().....  ");
            userComponent.logout();
        }
    }

    /**
     * Exit is forwarded only when the component reports support for IUser.EXIT; an unsupported
     * exit is silently skipped.
     */
    public void exit() {
        if (hasThirdUser()) {
            if (isSupportMethod(IUser.EXIT)) {
                LOG.i("PAY", " BCUser userComponent.exit().....  ");
                userComponent.exit();
            }
        }

    }


}

/*
 * Integer result codes, from 1 to 7, that tell apart success, failure and cancel outcomes of
 * login, logout and payment.
 */
package com.bradalix.pay.virtual;

public class BCCode {

    public static final int CODE_LOGIN_SUCCESS = 1; // 登录成功
    public static final int CODE_LOGIN_FAIL = 2;
    public static final int CODE_LOGOUT_SUCCESS = 3; // 登出成功
    public static final int CODE_LOGOUT_FAIL =4;
    public static final int CODE_PAY_SUCCESS = 5;
    public static final int CODE_PAY_FAIL = 6;
    public static final int CODE_PAY_CANCEL = 7;
}

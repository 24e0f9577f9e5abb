/*
 * Immutable pair of a phone number and an SMS code, both fixed in the constructor; either may be
 * null, since nothing checks them.
 */
package com.bradalix.sdk.bean;

/**
 * Phone number with its SMS code; the server fills phone, the verify step fills both.
 */
public class PhoneInfo {

    private String phone;   //手机号
    private String code;    //验证码

    public PhoneInfo(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}

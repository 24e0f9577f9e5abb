/*
 * Immutable pair of an account name and its password, set once in the constructor and only read
 * back; neither value is checked.
 */
package com.bradalix.sdk.bean;

/**
 * A saved account with its password, as kept in the encrypted account list.
 */
public class AccountPwdInfo {

    private String account;     //账号
    private String password;    //密码

    public AccountPwdInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}

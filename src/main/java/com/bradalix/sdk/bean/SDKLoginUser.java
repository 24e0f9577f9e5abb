/*
 * Represents a logged-in user. The three-argument constructor sets uid, token and login time
 * together, while identity status, real name and age are filled in later through setters. The
 * no-argument constructor leaves every field null or 0, ready for setter-based filling.
 */
package com.bradalix.sdk.bean;

public class SDKLoginUser {

    private String uid;//存储用户uid
    private String token;//存储用户登录令牌
    /**
     * Stored as a long; the class neither states its unit nor checks its value.
     */
    private long login_time;//登录时间

    private String identity;//用户认证状态
    private String real_name;//用户姓名
    /**
     * Defaults to 0 until setAge runs, so this class cannot tell a real 0 apart from an unknown
     * age.
     */
    private int age;//用户年龄

    public SDKLoginUser() {
    }

    public SDKLoginUser(String uid, String token, long login_time) {
        this.uid = uid;
        this.token = token;
        this.login_time = login_time;
    }

    public int getAge() {
        return age;
    }

    public String getIdentity() {
        return identity;
    }

    public long getLogin_time() {
        return login_time;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints all six fields, with strings in single quotes; unset strings appear as null.
        return "SDKLoginUser{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", login_time=" + login_time +
                ", identity='" + identity + '\'' +
                ", real_name='" + real_name + '\'' +
                ", age=" + age +
                '}';
    }
}

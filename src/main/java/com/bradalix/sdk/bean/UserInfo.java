/*
 * Holds a user's account record: account, phone binding, token, password, identity and real-name
 * data, age, creation time, guest flag, uid, source and ip. It also keeps flags for auto pop-ups
 * and unread mail and a list of ReportRequiteBean entries. Every scalar field is a plain stored
 * value. The list is the only member with extra logic, since its getter never returns null.
 */
package com.bradalix.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    private String account;         //账号
    private String bind_phone;      //绑定的手机号码
    private String action;          //action
    /**
     * binded_passport and binded_phone are int flags, while bind_phone holds the number itself as
     * a string; they are set separately and nothing keeps them in step.
     */
    private int binded_passport;    //是否绑定的通行证
    private int binded_phone;       //是否绑定的手机号
    private String token;            //登录的凭证
    /**
     * third_age is a string while age is an int; the class stores both independently and does not
     * convert between them.
     */
    private String third_age;
    private String real_name;       //用户实名信息
    private String password;        //登录密码
    private String identity;        //身份证
    /**
     * A long with no unit given in this class; it reads 0 when never set.
     */
    private long create_time;      //创建时间
    private int is_guest;          //用户否是游客
    private int age;               //年龄
    private String uid;            //用户id

    private String source;//用户来源

    //更多功能
    private int is_auto_activity;//是否自动弹出
    /**
     * is_auto_pop_up is a string while is_auto_activity is an int; both are kept side by side with
     * separate accessors.
     */
    private String is_auto_pop_up;
    private String ip;
    private int is_un_read_mail;//是否有未读邮件

    /**
     * Null until it is set or until getReport_requite is first called.
     */
    private List<ReportRequiteBean> report_requite;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIs_auto_pop_up() {
        return is_auto_pop_up;
    }

    public void setIs_auto_pop_up(String is_auto_pop_up) {
        this.is_auto_pop_up = is_auto_pop_up;
    }

    public List<ReportRequiteBean> getReport_requite() {
        // Creates and stores an empty ArrayList when the field is null, so callers can add to the
        // returned list and see those entries on the next call. Calling setReport_requite(null)
        // resets the field, and the following get builds a new empty list.
        if (report_requite == null)
            report_requite = new ArrayList<>();
        return report_requite;
    }

    public void setReport_requite(List<ReportRequiteBean> report_requite) {
        this.report_requite = report_requite;
    }

    public int getIs_auto_activity() {
        return is_auto_activity;
    }

    public void setIs_auto_activity(int is_auto_activity) {
        this.is_auto_activity = is_auto_activity;
    }

    public int getIs_un_read_mail() {
        return is_un_read_mail;
    }

    public void setIs_un_read_mail(int is_un_read_mail) {
        this.is_un_read_mail = is_un_read_mail;
    }

    public String getAccount() {
        return account;
    }

    public String getAction() {
        return action;
    }

    public int getAge() {
        return age;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public int getBinded_passport() {
        return binded_passport;
    }

    public int getBinded_phone() {
        return binded_phone;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIp() {
        return ip;
    }

    public int getIs_guest() {
        return is_guest;
    }

    public String getPassword() {
        return password;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getThird_age() {
        return third_age;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    public void setBinded_passport(int binded_passport) {
        this.binded_passport = binded_passport;
    }

    public void setBinded_phone(int binded_phone) {
        this.binded_phone = binded_phone;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_guest(int is_guest) {
        this.is_guest = is_guest;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setThird_age(String third_age) {
        this.third_age = third_age;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * One report entry with an update time, a role and a type. All three are strings that stay
     * null until set and are stored without any checks.
     */
    public static class ReportRequiteBean {

        private String update_at;
        private String repot_role;
        private String type;

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getRepot_role() {
            return repot_role;
        }

        public void setRepot_role(String repot_role) {
            this.repot_role = repot_role;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

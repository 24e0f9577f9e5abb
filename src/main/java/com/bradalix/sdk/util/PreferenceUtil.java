/*
 * Keeps SDK state in one private SharedPreferences file behind a process-wide singleton. Init
 * data, home-page data and the user and game account records are stored as Gson JSON, while token,
 * uid, phone and login type are stored as plain values. The list of saved accounts is stored
 * encrypted, both in preferences and in a text file through FileUtil. Getters return defaults
 * while no preferences are held, and return null when stored JSON can't be parsed. saveUserInfo
 * also keeps the token and uid keys in step with the user record and notifies a listener.
 * getSDKLoginUser derives an age from the stored user record.
 */
package com.bradalix.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.bean.AccountPwdInfo;
import com.bradalix.sdk.bean.HomePager;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.SDKLoginUser;
import com.bradalix.sdk.bean.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Preference存储类
 */
public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "PREFERENCE_bradalix";             //配置文件
    private static final String INIT = "INIT";                                          // 初始化信息
    private static final String HOME = "HOME";                                          // 首页信息
    public static final String TAG = "PreferenceUtil";                                 //日志
    private static final String PHONE = "PHONE";                                       // 手机号
    private static final String TOKEN = "TOKEN";                                       // token
    private static final String UID = "UID";                                           // 用户id
    final static String DEVICE_ID = "DEVICE_ID";                                       // 设备id
    private static final String GAME_ACCOUNT = "GAME_ACCOUNT";                         // 游戏账号信息
    private static final String ACCOUNT = "ACCOUNT";                                   // 账号信息
    private static final String ACCOUNT_PASSWORD = "ACCOUNT_PASSWORD";                 //账号密码
    private static final String LOGIN_TYPE = "LOGIN_TYPE";                             //登录方式

    /**
     * Shared static instance. The first Context used to create it wins, and later calls get the
     * same instance whatever context they pass.
     */
    private static PreferenceUtil preferenceUtil;
    private SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        if (preferenceUtil == null) {
            preferenceUtil = new PreferenceUtil(context);
        }
        return preferenceUtil;
    }

    /**
     * Created lazily from the SDK's current Activity. The method returns null when no instance
     * exists yet and SDKManager has no Activity.
     */
    public static PreferenceUtil getInstance() {
        if (preferenceUtil == null) {
            Activity current = SDKManager.getInstance().getActivity();
            if (current != null) {
                preferenceUtil = new PreferenceUtil(current);
            }
        }
        return preferenceUtil;

    }

    //保存 json 串格式
    private void saveJson(String key, Object object) {
        // A null object is stored as "", the same value the getters read when the key is absent.
        String value = object == null ? "" : GsonUtil.bean2Json(object);
        this.saveString(key, value);
    }

    /**
     * Clears both the preferences handle and the static instance, so the next getInstance call
     * builds a fresh one. References still held to this object return defaults and ignore writes
     * from then on.
     */
    public void destroy() {
        sp = null;
        preferenceUtil = null;
    }

    /**
     * 获得账号密码
     */
    public List<AccountPwdInfo> getAccountPwdInfoList() {
        List<AccountPwdInfo> value = new ArrayList<>();
        try {
            // The file copy is read first. The preference copy is used only when the file is
            // missing or reads as empty.
            String encrypted = FileUtil.readTextFile(Constants.FILENAME_ACCOUNT);
            if (TextUtils.isEmpty(encrypted)) {
                encrypted = this.getString(ACCOUNT_PASSWORD, "");
            }
            if (!TextUtils.isEmpty(encrypted)) {
                // The stored text is decrypted with CommonUtil and parsed as a JSON list of
                // AccountPwdInfo.
                String json = CommonUtil.decrypt(encrypted, "ACCOUNT_CIPHER_KEY_PLACEHOLDER");
                value = GsonUtil.json2List(json, new TypeToken<List<AccountPwdInfo>>() {
                });
            }
            // Guards against a null parse result, so callers can always iterate over the returned
            // list.
            if (value == null) {
                value = new ArrayList<>();
            }
        } catch (Exception e) {
            // A failure to decrypt or parse blanks the file copy and returns the empty list. The
            // preference copy is left untouched.
            FileUtil.writeTextFile("", Constants.FILENAME_ACCOUNT);
        }
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (sp != null) {
            return sp.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取游戏账号信息
     */
    public SDKGameAccountParam getGameAccount() {
        SDKGameAccountParam user = null;
        try {
            // Any parse exception is swallowed and null is returned; an absent key is parsed as
            // "".
            user = GsonUtil.json2Bean(this.getString(GAME_ACCOUNT, ""), SDKGameAccountParam.class);
        } catch (Exception e) {
        }
        return user;
    }

    public HomePager getHomePager() {
        HomePager pager = null;
        try {
            pager = GsonUtil.json2Bean(this.getString(HOME, ""), HomePager.class);
        } catch (Exception e) {
        }
        return pager;
    }

    public int getInt(String key, int defaultValue) {
        if (sp != null) {
            return sp.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取登录方式
     */
    public int getLoginType() {
        // Returns 1 when no login type has been saved.
        return getInt(LOGIN_TYPE, 1);
    }

    public long getLong(String key, long defaultValue) {
        if (sp != null) {
            return sp.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取注册手机
     */
    public String getPhone() {
        return this.getString(PHONE, "");
    }

    public SDKInitInfo getSDKInitInfo() {
        SDKInitInfo info = null;
        try {
            info = GsonUtil.json2Bean(this.getString(INIT, ""), SDKInitInfo.class);
        } catch (Exception e) {
        }
        return info;
    }


    /**
     * Fills the given user, or a new one when null, from the stored UserInfo: uid, token, login
     * time, real name and an age. The record is read through the static getInstance rather than
     * this instance. When no record exists, the user is returned with age 0.
     */
    public SDKLoginUser getSDKLoginUser(SDKLoginUser user) {

        int age = 0;
        if (user == null) {
            user = new SDKLoginUser();
        }
        try {
            UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
            if (userInfo == null) {
                user.setAge(age);
                return user;
            }
            user.setUid(userInfo.getUid());
            user.setToken(userInfo.getToken());
            user.setLogin_time(userInfo.getCreate_time());
            // A third-party age, when present, takes priority over computing the age from the
            // identity string.
            if (TextUtils.isEmpty(userInfo.getThird_age())) {
                String identity = userInfo.getIdentity();
                if (!TextUtils.isEmpty(identity)) {
                    user.setIdentity(identity);
                    user.setReal_name(userInfo.getReal_name());
                    //表示通过 系统实名认证
                    Integer birthYear = Integer.parseInt(identity.substring(6, 10));
                    Integer birthMonth = Integer.parseInt(identity.substring(10, 12));
                    Integer birthDay = Integer.parseInt(identity.substring(12, 14));

                    Calendar cal = Calendar.getInstance();
                    // The login time is in seconds, so it is multiplied by 1000 for Calendar. The
                    // age is measured at login time, not at the current time.
                    long timeInMillis = user.getLogin_time() * 1000L;
                    cal.setTimeInMillis(timeInMillis);
                    Integer yearNow = cal.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so adding 1 matches the 1-based month taken
                    // from the identity string.
                    Integer monthNow = cal.get(Calendar.MONTH) + 1;
                    Integer dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

                    int yearMinus = yearNow - birthYear;
                    int monthMinus = monthNow - birthMonth;
                    int dayMinus = dayOfMonthNow - birthDay;
                    // The year difference is reduced by one when the birthday hasn't come yet in
                    // the login year. Example: born on month 3, day 15, login 30 years later on
                    // month 3, day 10: yearMinus is 30, monthMinus is 0 and dayMinus is −5, so the
                    // age is 29.
                    if (yearMinus > 0) {
                        //now age
                        age = yearMinus;
                        if (monthMinus < 0) {
                            age = age - 1;
                        }
                        if (monthMinus == 0 && dayMinus < 0) {
                            age = age - 1;
                        }
                    } else {
                        // When the year difference is 0 or negative, it is used as-is, with no
                        // month or day adjustment.
                        age = yearMinus;
                    }
                }
            } else {
                user.setReal_name(userInfo.getReal_name());
                try {
                    // For a non-numeric third-party age, the method returns early and skips
                    // setAge, so the user keeps whatever age it already had.
                    age = Integer.valueOf(userInfo.getThird_age());
                } catch (NumberFormatException e) {
                    LOG.e(TAG, "getSDKLoginUser Error：" + e.getMessage());
                    return user;
                }
            }
        } catch (Exception e) {
        }
        user.setAge(age);
        return user;
    }

    public String getString(String key, String defaultValue) {
        if (sp != null) {
            return sp.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public String getToken() {
        return this.getString(TOKEN, "");
    }

    public String getUid() {
        return this.getString(UID, "");
    }


    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        UserInfo user = null;
        try {
            user = GsonUtil.json2Bean(getString(ACCOUNT, ""), UserInfo.class);
        } catch (Exception e) {
        }
        return user;
    }

    public void remove(String key) {
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * 存储账号密码
     */
    public void saveAccountAndPassword(String account, String password) {
        // The new entry goes first, and older entries with a different non-null account follow it.
        // The list is therefore most-recent-first, with one entry per account.
        List<AccountPwdInfo> accounts = new ArrayList<>();
        accounts.add(new AccountPwdInfo(account, password));
        List<AccountPwdInfo> savedAccounts = this.getAccountPwdInfoList();
        for (AccountPwdInfo bean : savedAccounts) {
            if (bean.getAccount() != null && !bean.getAccount().equals(account)) {
                accounts.add(bean);
            }
        }
        // The encrypted list is written to both preferences and the file, so getAccountPwdInfoList
        // can read it back from either.
        String encrypted = CommonUtil.encrypt(GsonUtil.bean2Json(accounts), "ACCOUNT_CIPHER_KEY_PLACEHOLDER");
        this.saveString(ACCOUNT_PASSWORD, encrypted);
        FileUtil.writeTextFile(encrypted, Constants.FILENAME_ACCOUNT);

    }

    public void saveBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 保存游戏账号
     */
    public void saveGameAccount(SDKGameAccountParam user) {
        this.saveJson(GAME_ACCOUNT, user);
    }

    public void saveHomePager(HomePager pager) {
        this.saveJson(HOME, pager);
    }

    public void saveInt(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * 保存登录方式
     */
    public void saveLoginType(int value) {
        this.saveInt(LOGIN_TYPE, value);
    }

    public void saveLong(String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public void savePhone(String phone) {
        this.saveString(PHONE, phone);
    }

    public void saveSDKInitInfo(SDKInitInfo value) {
        this.saveJson(INIT, value);
    }

    public void saveString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Stays true until a non-null user is saved. The first save, whether at start or after
     * clearing with null, doesn't notify; later saves do.
     */
    private boolean flagUserInfo = true;

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo user) {
        // Saving null clears the record and sets the token and uid keys to "".
        this.saveJson(ACCOUNT, user);
        this.saveString(TOKEN, user == null ? "" : user.getToken());
        this.saveString(UID, user == null ? "" : user.getUid());
        if (user != null) {
            // Example: save A gives no callback, save B calls update, save null resets the flag,
            // and save C again gives no callback.
            if (!flagUserInfo) {
                if (mUserInfoListener != null) {
                    mUserInfoListener.update();
                }
            }
            flagUserInfo = false;
        } else {
            flagUserInfo = true;
        }
    }

    /**
     * Holds a single listener; setting a new one replaces the old one. update is called
     * synchronously inside saveUserInfo.
     */
    private UserInfoListener mUserInfoListener;

    public void setUserInfoListener(UserInfoListener userInfoListener) {
        mUserInfoListener = userInfoListener;
    }

    public interface UserInfoListener {
        void update();
    }

    /**
     * 更新密码
     */
    public void updateAccountPwd(AccountPwdInfo user) {
        // Rebuilds the saved list without the entry for the user's account and writes it only to
        // the file copy. getAccountPwdInfoList reads the file before it reads the preference key.
        List<AccountPwdInfo> accounts = new ArrayList<>();
        List<AccountPwdInfo> savedAccounts = this.getAccountPwdInfoList();
        for (AccountPwdInfo bean : savedAccounts) {
            if (bean.getAccount() != null && !bean.getAccount().equals(user.getAccount())) {
                accounts.add(bean);
            }
        }
        FileUtil.writeTextFile(CommonUtil.encrypt(GsonUtil.bean2Json(accounts),
                "ACCOUNT_CIPHER_KEY_PLACEHOLDER"), Constants.FILENAME_ACCOUNT);
    }
}

/*
 * Bridges this SDK to BCSDK. reportInit installs a listener that turns BCSDK's login, logout, pay
 * and exit results into calls on SDKManager's user center and pay manager, then initialises BCSDK.
 * The login, logout, exit, account-report and pay methods forward to BCSDK only when it reports a
 * third-party user or pay capability, and for user actions also that the method is supported.
 * Otherwise most of them call the caller's ErrorCallback. Results of the forwarded calls reach
 * SDKManager only through the listener that reportInit installs.
 */
package com.bradalix.sdk.util;

import android.app.Activity;

import com.bradalix.pay.virtual.BCCode;
import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.pay.virtual.ISDKListener;
import com.bradalix.pay.virtual.IUser;
import com.bradalix.pay.virtual.PayParams;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;

import org.json.JSONObject;

public class DataReporter {

    public static void reportInit(Activity activity) {


        BCSDK.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onLoginResult(int code, String result) {
                //登录回调
                if (BCCode.CODE_LOGIN_SUCCESS == code) {
                    try {
                        // The login result is JSON. id, token, realName and age are passed on, and
                        // a missing field becomes "" through optString.
                        JSONObject jsonObject = new JSONObject(result);
                        String openId = jsonObject.optString("id");
                        jsonObject.optString("name");
                        String token = jsonObject.optString("token");
                        String realName = jsonObject.optString("realName");
                        String age = jsonObject.optString("age");
                        SDKManager.getInstance().getUserCenter().loginWithRealName(openId, token, realName, age);

                    } catch (Exception exp) {
                        // Malformed JSON is reported as a login failure with code 1.
                        SDKManager.getInstance().getUserCenter().onLoginFailed(1, "登录回调异常");
                    }

                } else {
                    // Any non-success login code is forwarded as failure code 1 with BCSDK's
                    // message.
                    SDKManager.getInstance().getUserCenter().onLoginFailed(1, result);
                }

            }

            @Override
            public void onLogoutResult(int code, String result) {
                //注销回调
                if (code  == BCCode.CODE_LOGOUT_SUCCESS) {
                    SDKManager.getInstance().getUserCenter().logout(null);
                } else {
                    SDKManager.getInstance().getUserCenter().onLogoutFailed(code, result);
                }
            }


            @Override
            public void onPayResult(int i, String s) {
                //支付回调
                if (i == 5) {
                    SDKManager.getInstance().getPayManager().onPaySuccess();
                } else {
                    SDKManager.getInstance().getPayManager().onPayFailed(1, s);
                }
            }

            @Override
            public void onExitResult() {
                //退出回调
                SDKManager.getInstance().getUserCenter().exitSuccess(null);
            }
        });
        //初始化
        BCSDK.getInstance().init(activity);

        BCSDK.getInstance().onCreate();


    }

    public static void login(ErrorCallback errorCallback) {
        if (BCSDK.getInstance().hasThirdUser() && BCSDK.getInstance().isSupportMethod(IUser.LOGIN)) {
            BCSDK.getInstance().login();
        } else {
            // The fallback runs synchronously on the calling thread, so errorCallback must not be
            // null whenever BCSDK cannot log in.
            errorCallback.onError();
        }
    }

    public static void logout(ErrorCallback errorCallback) {
        if (BCSDK.getInstance().hasThirdUser() && BCSDK.getInstance().isSupportMethod(IUser.LOGOUT)) {
            BCSDK.getInstance().logout();
        } else {
            errorCallback.onError();
        }
    }

    public static void exit(ErrorCallback errorCallback) {
        if (BCSDK.getInstance().hasThirdUser() && BCSDK.getInstance().isSupportMethod(IUser.EXIT)) {
            BCSDK.getInstance().exit();
        } else {
            errorCallback.onError();
        }
    }

    public static void reportGameAccount(SDKGameAccountParam gameAccountParam) {
        if (BCSDK.getInstance().hasThirdUser() && BCSDK.getInstance().isSupportMethod(IUser.GAMEACCOUNT)) {
            // Unlike the other user actions, this has no fallback: an unsupported channel silently
            // skips the report. The parameter object is sent as JSON built by GsonUtil.
            BCSDK.getInstance().gameAccount(GsonUtil.bean2Json(gameAccountParam));
        }
    }


    public static void pay(SDKPayParam sdkPayParam, SDKGameAccountParam gameAccountParam, ErrorCallback errorCallback) {
        // Only hasThirdPay is checked here, not isSupportMethod.
        if (BCSDK.getInstance().hasThirdPay()) {
            PayParams payParams = new PayParams();
            payParams.setOrderId(sdkPayParam.getCp_order_id());
            payParams.setPrice(sdkPayParam.getAmount());
            payParams.setProductId(sdkPayParam.getGoods_id());
            payParams.setProductName(sdkPayParam.getGoods_desc());
            payParams.setExtension(sdkPayParam.getExt());
            // The role and server fields come from gameAccountParam, which must be non-null on
            // this path.
            payParams.setRoleId(gameAccountParam.getRole_id());
            payParams.setRoleName(gameAccountParam.getRole_name());
            payParams.setRoleLevel(gameAccountParam.getRole_level());
            payParams.setServerId(gameAccountParam.getServer_id());
            payParams.setServerName(gameAccountParam.getServer_name());

            BCSDK.getInstance().pay(payParams);
        } else {
            errorCallback.onError();
        }
    }


    /**
     * login, logout, exit and pay call this when BCSDK cannot handle the request.
     */
    public interface ErrorCallback {
        void onError();
    }
}

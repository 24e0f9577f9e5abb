package com.bradalix.sdk.wechat;

/**
 * 登录或绑定微信时，或得到微信授权数据code的回调接口
 */
public interface BindListener {
        /**
         * 微信登录失败时的回调
         */
        void onError();

        /**
         * 微信授权成功时，得到微信返回的授权数据code
         * @param code 微信登录时返回的授权数据code
         */
        void onSuccess(String code);
}

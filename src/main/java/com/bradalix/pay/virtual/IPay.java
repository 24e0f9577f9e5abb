package com.bradalix.pay.virtual;

/**
 * Payment component; isSupportMethod takes method names such as pay.
 */
public interface IPay {

    /**
     * 是否支持方法
     * @param method
     * @return  pay
     */
    boolean isSupportMethod(String method);

    /**
     * 支付
     * @param params
     */
    void pay(PayParams params);

}

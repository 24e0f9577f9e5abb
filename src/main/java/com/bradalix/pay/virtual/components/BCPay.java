/*
 * Singleton wrapper that forwards payment requests to an IPay component built by ComponentFactory
 * for BCSDK.TYPE_PAY. init must run before pay; until then, or if the factory yields null, pay
 * only logs an error and does nothing.
 */
package com.bradalix.pay.virtual.components;

import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.pay.virtual.ComponentFactory;
import com.bradalix.pay.virtual.IPay;
import com.bradalix.pay.virtual.PayParams;
import com.bradalix.pay.virtual.utils.LOG;

/**
 * desc:充值
 */
public class BCPay {


    public static BCPay getInstance() {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public void init() {
        // The cast throws ClassCastException if the factory returns an object that is not an IPay.
        payComponent = (IPay) ComponentFactory.getInstance().initComponent(BCSDK.TYPE_PAY);
    }

    private BCPay() {

    }

    private static BCPay instance;
    private IPay payComponent;


    public boolean hasThirdPay() {
        if (payComponent == null) {
            LOG.e("PAY", " payComponent == null  ");
            return false;
        } else {
            return true;
        }
    }

    public void pay(PayParams params) {
        if (hasThirdPay()) {
            LOG.i("PAY", " BCPay payComponent.pay(data)  ...   ");
            payComponent.pay(params);
        }

    }
}

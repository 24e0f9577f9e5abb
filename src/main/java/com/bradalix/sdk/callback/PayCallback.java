/*
 * Pay screen operations. setupPayList fills the price view and the method list, and startPay
 * begins paying with one chosen method. Both report through PayListener.
 */
package com.bradalix.sdk.callback;

import android.widget.ListView;
import android.widget.TextView;

import com.bradalix.sdk.adapter.ItemCallback;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;

import java.util.List;

public interface PayCallback {

    void setupPayList(SDKPayParam payParam, List<PayConfig.ListBean> list, TextView priceView, ListView listView, ItemCallback<PayConfig.ListBean> itemCallback, PayListener pListener);

    void startPay(PayConfig.ListBean data, SDKPayParam payParam, SDKGameAccountParam gameAccount, PayListener pListener);

    /**
     * Errors carry a status code with the message. onComplete is what PayCallbackImpl.setupPayList
     * sends once the list is ready.
     */
    interface PayListener {
        void onResponse(PayResponse response);
        void onError(int status, String msg);
        void onComplete();
    }

}

/*
 * Fills the price and payment method list of a pay screen, and passes a chosen method on to the
 * SDK's pay manager. setupPayList works synchronously and calls onComplete once the adapter is in
 * place. What startPay reports depends on how the pay manager uses the listener it receives.
 */
package com.bradalix.sdk.account.impl;

import android.widget.ListView;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.adapter.BaseListAdapter;
import com.bradalix.sdk.adapter.ItemCallback;
import com.bradalix.sdk.adapter.SelectPayAdapter;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.callback.PayCallback;

import java.util.List;

public class PayCallbackImpl implements PayCallback {
    @Override
    public void setupPayList(SDKPayParam payParam, List<PayConfig.ListBean> list, TextView priceView, ListView listView, ItemCallback<PayConfig.ListBean> itemCallback, PayListener listener) {

        priceView.setText(payParam.getAmount());
        BaseListAdapter adapter = new SelectPayAdapter(priceView.getContext(), list);

        if(itemCallback != null) {
            adapter.setItemListener(itemCallback);
        }

        listView.setAdapter(adapter);
        // Called only after the adapter has been set on the list view, so the list is in place
        // when the listener hears of it.
        listener.onComplete();
    }

    @Override
    public void startPay(PayConfig.ListBean data, SDKPayParam payParam, SDKGameAccountParam gameAccount, PayListener pListener) {
        SDKManager.getInstance().getPayManager().startPay(data, payParam, gameAccount, pListener);
    }


    /**
     * Listener whose three methods do nothing, for callers that have no use for pay events.
     */
    public static class DefaultPayListener implements PayListener {

        @Override
        public void onResponse(PayResponse response) {
        }

        @Override
        public void onError(int status, String msg) {
        }

        @Override
        public void onComplete() {
        }
    }
}

package com.bradalix.sdk.callback2;

import android.widget.ListView;
import android.widget.TextView;

import com.bradalix.sdk.adapter.ItemCallback;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;

import java.util.List;

/**
 * Exposes the views and parameters a payment screen reads. Results come back through onPayResult
 * as the pay method's name plus a PayResponse.
 */
public interface PayCallback extends BaseCallback {

    List<PayConfig.ListBean> getPayConfigs();

    void onPayResult(String payName, PayResponse response);

    void showPayDialog();

    ItemCallback<PayConfig.ListBean> getItemCallback();

    ListView getListView();

    SDKPayParam getPayParam();

    SDKGameAccountParam getGameAccountParam();

    TextView getPriceView();
}

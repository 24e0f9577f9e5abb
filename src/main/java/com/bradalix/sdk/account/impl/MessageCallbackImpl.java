/*
 * Adapts the server's gift bag list and gift claim replies to the listeners of MessageCallback.
 * Each request gets an anonymous JsonCallback. Its onResponse forwards the parsed data, and its
 * onError forwards only the message, dropping the status code.
 */
package com.bradalix.sdk.account.impl;

import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.bean.AiftMessageInfo;
import com.bradalix.sdk.callback.MessageCallback;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;

import java.util.List;

public class MessageCallbackImpl implements MessageCallback {
    @Override
    public void getBags(BagListener bagListener) {
        // Whatever list the response carries, including an empty one, is passed to the listener
        // unchanged.
        ServerApi.fetchRecordList(new JsonCallback<List<AiftBagInfo>>() {
            public void onBagsLoaded(List<AiftBagInfo> bags) {
                bagListener.onBags(bags);
            }

            @Override
            public void onError(int status, String msg) {
                bagListener.onBagError(msg);
            }

            @Override
            public void onResponse(List<AiftBagInfo> response) {
                onBagsLoaded(response);
            }
        });
    }

    @Override
    public void receiveGift(int id, MessageListener messageListener) {
        // The gift id is sent as given; no check is made on it here.
        ServerApi.receiveGift(id, new JsonCallback<AiftMessageInfo>() {
            public void onMessageLoaded(AiftMessageInfo message) {
                messageListener.onMessage(message);
            }

            @Override
            public void onError(int status, String msg) {
                messageListener.onMessageError(msg);
            }

            @Override
            public void onResponse(AiftMessageInfo response) {
                onMessageLoaded(response);
            }
        });
    }
}

package com.bradalix.sdk.callback;

import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.bean.AiftMessageInfo;

import java.util.List;

/**
 * Loads the gift bag list or receives one gift with its message; each listener gets either the
 * data or an error message.
 */
public interface MessageCallback {
    void getBags(BagListener bagListener);
    void receiveGift(int giftId, MessageListener messageListener);

    interface BagListener {
        void onBags(List<AiftBagInfo> bags);
        void onBagError(String msg);
    }
    interface MessageListener {
        void onMessage(AiftMessageInfo message);
        void onMessageError(String msg);
    }
}

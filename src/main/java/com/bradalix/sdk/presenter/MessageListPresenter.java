/*
 * Loads a gift message and the bag list through MessageCallbackImpl, showing each result on the
 * view or sending its error text to onError.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.bean.AiftMessageInfo;
import com.bradalix.sdk.account.impl.MessageCallbackImpl;
import com.bradalix.sdk.callback2.MessageCallback;

import java.util.List;

public class MessageListPresenter<T extends MessageCallback> extends BasePresenter<T> {

    /**
     * The fully qualified name tells the service interface apart from the view interface
     * MessageCallback that bounds T.
     */
    private com.bradalix.sdk.callback.MessageCallback messageService = new MessageCallbackImpl();

    public void loadMessage(int giftId){
        // The gift id goes to the service unchanged.
        messageService.receiveGift(giftId, new com.bradalix.sdk.callback.MessageCallback.MessageListener() {
            @Override
            public void onMessage(AiftMessageInfo messageInfo) {
                getView().showMessage(messageInfo);
            }

            @Override
            public void onMessageError(String error) {
                getView().onError(error);
            }
        });
    }

    public void loadBags(){
        messageService.getBags(new com.bradalix.sdk.callback.MessageCallback.BagListener() {
            @Override
            public void onBags(List<AiftBagInfo> bags) {
                getView().showBags(bags);
            }

            @Override
            public void onBagError(String error) {
                getView().onError(error);
            }
        });
    }

}

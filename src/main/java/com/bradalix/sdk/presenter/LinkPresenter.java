/*
 * Sends two view actions to ImageCallbackImpl and maps the SmsCallback result back: failure goes
 * to onError, and success closes the float (requestLink) or hides the view (submitLink).
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.account.impl.ImageCallbackImpl;
import com.bradalix.sdk.callback2.ImageCallback;
import com.bradalix.sdk.sms.SmsCallback;

public class LinkPresenter<T extends ImageCallback> extends BasePresenter<T> {

    /**
     * The fully qualified name separates this service interface from the view interface of the
     * same simple name used as T's bound.
     */
    private com.bradalix.sdk.callback.ImageCallback linkService = new ImageCallbackImpl();

    public void requestLink(){
        linkService.copyName(new SmsCallback() {
            @Override
            public void onFailure(String error) {
                getView().onError(error);
            }
            @Override
            public void onSuccess() {
                getView().closeFloat();
            }
        });
    }

    public void submitLink(){
        linkService.loadImages(getView().getLeftIcon() , getView().getRightIcon(), new SmsCallback() {
            @Override
            public void onFailure(String error) {
                getView().onError(error);
            }
            @Override
            public void onSuccess() {
                getView().hide();
            }
        });
    }
}

/*
 * Sends tip display, logout and a typed action to ActionCallbackImpl. The two calls that report
 * back dismiss the view on success and show the error otherwise.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.callback.ActionCallback;
import com.bradalix.sdk.account.impl.ActionCallbackImpl;
import com.bradalix.sdk.callback2.DialogViewCallback;
import com.bradalix.sdk.sms.SmsCallback;

public class PasswordPresenter<T extends DialogViewCallback> extends BasePresenter<T>{

    private ActionCallback actionService = new ActionCallbackImpl();

    public void showTips(String title, String content){
        // Runs without a callback: the view's title and content views are passed in with the text
        // to put on them.
        actionService.showTips(
                getView().getTitleView(), getView().getContentView(),
                title, content);
    }

    public void logout(){
        actionService.logout(new SmsCallback() {
            @Override
            public void onFailure(String error) {
                getView().onError(error);
            }
            @Override
            public void onSuccess() {
                getView().onDismiss();
            }
        });
    }

    public void handleAction(){
        // The action type and logout mode are read from the view at call time, so the view must
        // set them before this runs.
        actionService.handleAction(getView().getType(),getView().isLogoutMode(), new SmsCallback() {
            @Override
            public void onFailure(String error) {
                getView().onError(error);
            }
            @Override
            public void onSuccess() {
                getView().onDismiss();
            }
        });
    }

}

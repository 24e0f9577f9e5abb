/*
 * Builds the payment list and starts a payment through PayCallbackImpl, then turns results into
 * view updates. The selected list entry supplies the payment name shown with the result. Error
 * codes decide whether the dialog stays open for another choice, closes with a tip dialog, or
 * closes with a message.
 */
package com.bradalix.sdk.presenter;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.account.impl.PayCallbackImpl;
import com.bradalix.sdk.callback2.PayCallback;

public class PayPresenter<T extends PayCallback> extends BasePresenter<T>{

    private com.bradalix.sdk.callback.PayCallback payService = new PayCallbackImpl();

    public void pay(PayConfig.ListBean listBean){
        payService.startPay(listBean,
                getView().getPayParam(), getView().getGameAccountParam(),
                new PayCallbackImpl.DefaultPayListener() {
                    @Override
                    public void onResponse(PayResponse payResponse) {
                        // listBean is captured from pay's parameter, so the name shown is the one
                        // for the entry that started this payment.
                        getView().onPayResult(listBean.getName(),payResponse);
                    }
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The first two codes only show a message and leave the dialog open so
                        // another payment method can be picked; every later branch dismisses it.
                        if (errorCode == 50040) {
                            getView().onError("此支付方式下单失败，请更换支付方式");
                        } else if (errorCode == 50041) {
                            getView().onError("平台币余额不足，请更换支付方式");
                        } else if (errorCode == 50078) {
                            // This is the only branch that reports the failure to the SDK pay
                            // manager.
                            AlertDialog2.getInstance().withTrialTip().show();
                            getView().onDismiss();
                            SDKManager.getInstance().getPayManager().onPayFailed(errorCode, errorMessage);
                        } else if (errorCode == 50082 || errorCode == 50083 || errorCode == 50084) {
                            // These three codes show the server message in a tip dialog instead of
                            // onError.
                            AlertDialog2.getInstance().withAntiAddictionTip(false, errorMessage).show();
                            getView().onDismiss();
                        }else {
                            getView().onError(errorMessage);
                            getView().onDismiss();
                        }
                    }
                });
    }

    public void showPayList(){
        payService.setupPayList(getView().getPayParam(), getView().getPayConfigs(), getView().getPriceView(),
                getView().getListView(), getView().getItemCallback() , new PayCallbackImpl.DefaultPayListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Here the view is dismissed before the message is shown.
                        getView().onDismiss();
                        getView().onError(errorMessage);
                    }
                    @Override
                    public void onComplete() {
                        // The pay dialog appears only after the service reports the list set up.
                        getView().showPayDialog();
                    }
                });
    }
}

/*
 * Runs the purchase flow. pay records the order and asks the server for payment config,
 * SelectPayDialog lets the user pick a channel, startPay creates the order, and handlePayResponse
 * launches the payment. payParam and the paying flag are shared across these calls: checkPayResult
 * uses them to query the order, and onPaySuccess or onPayFailed clear the flag after notifying the
 * game.
 */
package com.bradalix.sdk.flow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bradalix.pay.virtual.BCSDK;
import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.OrderStatus;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKParameter;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.callback.PayCallback.PayListener;
import com.bradalix.sdk.callback2.PayCallback;
import com.bradalix.sdk.dialog.SelectPayDialog;
import com.bradalix.sdk.util.DataReporter;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.ToastUtil;

public class PayManager {

    private final SDKParameter sdkParam;
    /**
     * Set by pay and read by onPaySuccess and checkPayResult for the order id, so pay must have
     * run before either of them.
     */
    private SDKPayParam payParam;
    /**
     * True from handlePayResponse until a success or failure is reported; checkPayResult does
     * nothing while it is false.
     */
    private boolean paying;

    public PayManager() {
        sdkParam = SDKManager.getInstance().getSdkParameter();
    }

    public void pay(final SDKPayParam payParam, final SDKGameAccountParam gameParam) {
        this.payParam = payParam;
        // With third-party pay, DataReporter takes the payment, and the SDK's own config request
        // runs only from its error path.
        if (BCSDK.getInstance().hasThirdPay()) {
            DataReporter.pay(payParam, gameParam, new DataReporter.ErrorCallback() {
                @Override
                public void onError() {
                    requestPayConfig(payParam, gameParam);
                }
            });
        } else {
            requestPayConfig(payParam, gameParam);
        }
    }

    private void requestPayConfig(final SDKPayParam payParam, final SDKGameAccountParam gameParam) {
        ServerApi.getPayConfig(payParam.getAmount(), new JsonCallback<PayConfig>() {
            @Override
            public void onResponse(PayConfig payConfig) {
                // When charging is disabled, the game gets failure code 1 and no dialog is shown.
                if (payConfig.is_enable_charge()) {
                    SelectPayDialog.showSelectPay(payConfig.getConfig_info(), payParam, gameParam);
                } else {
                    onPayFailed(1, "支付尚未开启");
                }
            }

            @Override
            public void onError(int err, String msg) {
                onPayFailed(err, msg);
            }
        });
    }

    public void startPay(final PayConfig.ListBean info, final SDKPayParam payParam, final SDKGameAccountParam gameParam, final PayListener listener) {
        ServerApi.createOrder(info, payParam, gameParam, new JsonCallback<PayResponse>() {
            @Override
            public void onResponse(PayResponse payResponse) {
                listener.onResponse(payResponse);
            }

            @Override
            public void onError(int err, String msg) {
                listener.onError(err, msg);
            }
        });
    }

    /**
     * 支付结果处理
     */
    public void handlePayResponse(String payName, PayResponse bean, PayCallback callback) {
        // Set before the switch, so a later checkPayResult queries the order even for an unknown
        // type, which launches nothing and leaves the flag set.
        paying = true;
        Activity activity = SDKManager.getInstance().getActivity();
        switch (bean.getType()) {
            // "schemes" opens the returned URL in whatever app handles it. If none does, the error
            // message is shown and the dialog is still dismissed.
            case "schemes": {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.getUrl()));
                    activity.startActivity(intent);
                    callback.onDismiss();
                } catch (ActivityNotFoundException e) {
                    callback.onError("手机还没有安装支持此支付的应用！");
                    callback.onDismiss();
                }
                break;
            }
            // "h5" hands the whole response, serialised to JSON, to WebViewActivity with type 1.
            case "h5": {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "支付");
                intent.putExtra("type", 1);
                intent.putExtra("json", GsonUtil.bean2Json(bean));
                activity.startActivity(intent);
                callback.onDismiss();
                break;
            }
            // "close" counts as paid right away, without a status query.
            case "close":
                onPaySuccess();
                callback.onDismiss();
                break;
            default:
                break;
        }
    }

    public void onPaySuccess() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.show(activity, "支付成功，请等待游戏到账~");
        }
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            sdkParam.getSdkCallBack().paySuccess(payParam.getCp_order_id());
        }
        paying = false;
    }

    public void onPayFailed(int err, String msg) {
        if (null != sdkParam && null != sdkParam.getSdkCallBack()) {
            sdkParam.getSdkCallBack().payFailed(err, msg);
        }
        paying = false;
    }

    public void checkPayResult() {
        if (paying && payParam != null) {
            ServerApi.queryOrderStatus(payParam.getCp_order_id(), new JsonCallback<OrderStatus>() {
                @Override
                public void onResponse(OrderStatus orderStatus) {
                    // Status 2 is success, status 1 is reported as a failure with a wait message,
                    // and anything else fails. Each branch clears paying, so a repeated call makes
                    // no second query.
                    if (orderStatus.getStatus() == 2) {
                        //支付成功
                        onPaySuccess();
                    } else if (orderStatus.getStatus() == 1) {
                        onPayFailed(1, "支付已经进行，需要等待支付结果~");
                    } else {
                        onPayFailed(1, "支付失败");
                    }
                }

                @Override
                public void onError(int err, String msg) {
                    onPayFailed(err, msg);
                }
            });
        }
    }

}

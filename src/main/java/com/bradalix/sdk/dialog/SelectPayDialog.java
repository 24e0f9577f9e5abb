/*
 * Dialog for choosing a payment method. showSelectPay stores the order's pay options and
 * parameters on the dialog and asks its PayPresenter to show the list; the getters of the
 * callback2 PayCallback interface hand these values out. Choosing a row asks the presenter to pay
 * with it. Results and errors go to the SDK's pay manager, and closing the dialog is reported as a
 * cancelled payment.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.adapter.ItemCallback;
import com.bradalix.sdk.bean.PayConfig;
import com.bradalix.sdk.bean.PayResponse;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.sdk.bean.SDKPayParam;
import com.bradalix.sdk.callback2.PayCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.presenter.PayPresenter;
import com.bradalix.sdk.util.ToastUtil;

import java.util.List;

/**
 * 选择支付方式界面
 */

public class SelectPayDialog extends BaseDialog implements PayCallback {

    private static SelectPayDialog instance;

    private View closeButton;
    private ListView payListView;
    private TextView moneyText;

    /**
     * Written only by loadPayData, so they keep the previous order's values until showSelectPay
     * runs while the dialog is hidden.
     */
    private List<PayConfig.ListBean> payList;
    private SDKPayParam payParam;
    private SDKGameAccountParam gameAccountParam;

    public SelectPayDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected and can be overridden, but the casts below need the presenter
        // to remain a PayPresenter.
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_select_pay");
    }

    @Override
    public void initViews(View view) {
        payListView = (ListView) view.findViewById(getViewId("ylhd_select_pay_list"));
        moneyText = (TextView) view.findViewById(getViewId("ylhd_select_pay_money_tv"));
        closeButton = view.findViewById(getViewId("ylhd_select_pay_close"));

        closeButton.setOnClickListener(this);
    }

    protected PayPresenter<PayCallback> newPresenter() {
        return new PayPresenter<>();
    }

    /**
     * Stored first so the getters below return this request's values once showPayList runs.
     */
    private void loadPayData(List<PayConfig.ListBean> listBeans, SDKPayParam param, SDKGameAccountParam accountParam) {
        payList = listBeans;
        payParam = param;
        gameAccountParam = accountParam;
        ((PayPresenter) presenter).showPayList();
    }

    public static void dismissInstance() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    @Override
    public void showPayDialog() {
        show();
    }

    @Override
    public ItemCallback<PayConfig.ListBean> getItemCallback() {
        // A new callback is built on each call, and every selected row is passed to the
        // presenter's pay.
        return new ItemCallback<PayConfig.ListBean>() {
            @Override
            public void onItemSelected(PayConfig.ListBean item) {
                ((PayPresenter) SelectPayDialog.this.presenter).pay(item);
            }
        };
    }

    @Override
    public ListView getListView() {
        return payListView;
    }

    @Override
    public List<PayConfig.ListBean> getPayConfigs() {
        return payList;
    }

    @Override
    public SDKPayParam getPayParam() {
        return payParam;
    }

    @Override
    public SDKGameAccountParam getGameAccountParam() {
        return gameAccountParam;
    }

    @Override
    public TextView getPriceView() {
        return moneyText;
    }

    @Override
    public void onDismiss() {
        // Closes through dismiss directly, without the cancel report that the close button sends.
        dismiss();
    }

    /**
     * A call while the dialog is showing is ignored, keeping the order already on screen. The
     * instance is reused while the current activity stays the same.
     */
    public static void showSelectPay(List<PayConfig.ListBean> listBeans, SDKPayParam param, SDKGameAccountParam accountParam) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (instance == null || instance.getActivity() != activity) {
            instance = new SelectPayDialog(activity);
        }
        if (!instance.isShowing()) {
            instance.loadPayData(listBeans, param, accountParam);
        }
    }

    @Override
    public void onPayResult(String payName, PayResponse payResponse) {
        // Result handling is left to the pay manager, which receives this dialog along with the
        // response.
        SDKManager.getInstance().getPayManager().handlePayResponse(payName, payResponse, this);
    }

    @Override
    public void onError(String message) {
        // Reported as a failed payment with status 1, the same code the close button uses, and
        // also shown as a toast.
        SDKManager.getInstance().getPayManager().onPayFailed(1, message);
        ToastUtil.show(activity, message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            // Closing is reported to the pay manager as a failed payment with a cancel message
            // before the dialog is dismissed.
            SDKManager.getInstance().getPayManager().onPayFailed(1, "支付已取消");
            dismiss();
        }
    }

}

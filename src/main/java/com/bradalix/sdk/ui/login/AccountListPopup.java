/*
 * Shows saved accounts in a dropdown under the account field. Picking one fills both fields;
 * deleting one updates the stored list and asks the caller to refresh. The singleton keeps no
 * state of its own, so every call builds a new PopupWindow and adapter.
 */
package com.bradalix.sdk.ui.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradalix.sdk.bean.AccountPwdInfo;
import com.bradalix.sdk.adapter.AccountListAdapter;
import com.bradalix.sdk.callback2.UpdateCallback;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.PreferenceUtil;

import java.util.List;

public class AccountListPopup {

    private static AccountListPopup instance;

    public static synchronized AccountListPopup getInstance() {
        if (instance == null) {
            instance = new AccountListPopup();
        }
        return instance;
    }

    /**
     * 历史账号列表
     */
    public void showAccountList(final Context context, final EditText account, final EditText pwd, final ImageView arrow, List<AccountPwdInfo> listDatas, final UpdateCallback updateCallback) {
        View popupView = View.inflate(context, MResource.getLayoutId(context, "ltsdk_window_account_list"), null);
        ListView listView = popupView.findViewById(MResource.getId(context, "account_list"));
        final AccountListAdapter adapter = new AccountListAdapter(context, listDatas);
        listView.setAdapter(adapter);
        // The popup is full width and anchored right below the account field. The background
        // drawable, together with outside-touchable and focusable, lets a tap outside or Back
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(account);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        popupWindow.showAsDropDown(account, 0, 0);
        // The arrow points up while the list is open, and the dismiss listener sets it back down
        // whichever way the popup closes.
        arrow.setImageResource(MResource.getDrawableId(context, "ltsdk_arrow_up"));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setImageResource(MResource.getDrawableId(context, "ltsdk_arrow_down"));
            }
        });
        adapter.setActionListener(new AccountListAdapter.AccountActionListener() {
            @Override
            public void onAccountDeleted(AccountPwdInfo info) {
                // The popup stays open after a delete; only the stored list and the caller's
                // updateCallback are involved.
                PreferenceUtil.getInstance().updateAccountPwd(info);
                updateCallback.update();
            }

            @Override
            public void onAccountSelected(AccountPwdInfo info) {
                account.setText(info.getAccount());
                pwd.setText(info.getPassword());
                popupWindow.dismiss();
            }

            @Override
            public void onAccountListLow() {
                // Hides the arrow before closing; the dismiss listener still resets its image.
                arrow.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
    }

}

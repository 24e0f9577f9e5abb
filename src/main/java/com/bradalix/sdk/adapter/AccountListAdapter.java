/*
 * Shows saved accounts in a list, one row per entry, using BaseListAdapter's view recycling. Each
 * row binds the account text and two click handlers: tapping the row reports a selection, and the
 * clean button reports a deletion, may report that few accounts remain, then removes the entry and
 * refreshes. All callbacks go to one optional AccountActionListener set through setActionListener.
 */
package com.bradalix.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradalix.sdk.bean.AccountPwdInfo;

import java.util.List;

public class AccountListAdapter extends BaseListAdapter<AccountPwdInfo, AccountListAdapter.AccountViewHolder> {

    /**
     * Optional; while it is null, tapping a row does nothing, but the clean button still removes
     * the entry.
     */
    private AccountActionListener actionListener;

    public AccountListAdapter(Context context, List<AccountPwdInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId() {
        return getLayoutId("ltsdk_window_account_list_item");
    }

    @Override
    public AccountViewHolder createViewHolder(View convertView) {
        return new AccountViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(final AccountPwdInfo info, AccountViewHolder viewHolder) {
        viewHolder.accountText.setText(info.getAccount());
        viewHolder.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAccountDeleted(info);
                    //当前列表账号数
                    int accountSize = getData().size();
                    if(accountSize<3){  //账号数小于3时通知
                        actionListener.onAccountListLow();
                    }
                }
                // Removes the entry from the same list object given to the constructor, then
                // redraws; this runs whether or not a listener is set.
                getData().remove(info);
                notifyDataSetChanged();
            }
        });

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAccountSelected(info);
                }
            }
        });
    }

    public void setActionListener(AccountActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class AccountViewHolder extends BaseViewHolder {
        private View layout;
        private TextView accountText;
        private View cleanButton;

        public AccountViewHolder(View view) {
            layout = view.findViewById(getResId("account_item_layout"));
            accountText = view.findViewById(getResId("account_item_account"));
            cleanButton = view.findViewById(getResId("account_item_clean"));
        }
    }

    public interface AccountActionListener {
        //清除账号时列表账号数小于3
        void onAccountListLow();

        //点击了账号的清除按钮
        void onAccountDeleted(AccountPwdInfo info);

        //点击了账号条目
        void onAccountSelected(AccountPwdInfo info);
    }
}

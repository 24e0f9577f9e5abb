/*
 * Lists payment options with an icon, a name and, for some options, a remaining balance. It
 * reports the tapped option to the itemListener inherited from BaseListAdapter.
 */
package com.bradalix.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradalix.sdk.bean.PayConfig;

import java.util.List;

public class SelectPayAdapter extends BaseListAdapter<PayConfig.ListBean, SelectPayAdapter.PayViewHolder> {
    public SelectPayAdapter(Context context, List<PayConfig.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId() {
        return getLayoutId("ltsdk_item_select_pay");
    }

    @Override
    public PayViewHolder createViewHolder(View convertView) {
        return new PayViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(final PayConfig.ListBean data, PayViewHolder viewHolder) {
        Glide.with(context)
                .load(data.getImage())
                .dontAnimate()
                .into(viewHolder.image);
        viewHolder.nameText.setText(data.getName());

        //非默认项且剩余数量大于0时 显示剩余数量
        if (data.getIs_default() == null && data.getCount() != null && data.getCount() > 0) {
            viewHolder.currencyText.setVisibility(View.VISIBLE);
            viewHolder.currencyText.setText("(剩余:¥" + data.getCount() + ")");
        } else {
            // Hiding the balance explicitly matters because a recycled row may still show the
            // balance of the option it held before.
            viewHolder.currencyText.setVisibility(View.GONE);
        }


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selection is reported until setItemListener has been called.
                if (itemListener != null) {
                    itemListener.onItemSelected(data);
                }
            }
        });
    }

    class PayViewHolder extends BaseViewHolder {
        private View layout;
        private ImageView image;
        private TextView nameText, currencyText;

        public PayViewHolder(View view) {
            layout = view.findViewById(getResId("ylhd_select_pay_item_layout"));
            image = view.findViewById(getResId("ylhd_select_pay_item_image"));
            nameText = view.findViewById(getResId("ylhd_select_pay_item_name"));
            currencyText = view.findViewById(getResId("ylhd_select_pay_item_currency"));
        }
    }
}

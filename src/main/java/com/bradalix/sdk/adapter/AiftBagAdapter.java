/*
 * Lists gift entries, each row showing an image, a title and a button, and passes button clicks to
 * an OnGiftClickListener. It extends BaseAdapter directly and keeps its own holder in each view's
 * tag rather than using BaseListAdapter. The button label follows each entry's click state, which
 * a click sets to true before the listener is told.
 */
package com.bradalix.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.util.MResource;

import java.util.List;

public class AiftBagAdapter extends BaseAdapter {
    private Context context;
    private List<AiftBagInfo> gifts;
    /**
     * Set through setOnGiftClickListener; it must be set before the user can tap a row's button.
     */
    private OnGiftClickListener listener;

    public AiftBagAdapter(Context context, List<AiftBagInfo> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AiftBagViewHolder holder;

        // Inflation and the three view lookups happen only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, MResource.getLayoutId(context, "ltsdk_item_aift_bag"), null);
            holder = new AiftBagViewHolder();
            holder.icon = (ImageView) convertView.findViewById(MResource.getId(context, "iv_ylhd_aift_img"));
            holder.title = (TextView) convertView.findViewById(MResource.getId(context, "tv_ylhd_aift_name"));
            holder.button = (Button) convertView.findViewById(MResource.getId(context, "btn_ylhd_aift_get"));

            convertView.setTag(holder);
        } else {
            holder = (AiftBagViewHolder) convertView.getTag();
        }
        // Loaded on every bind, so a recycled row's icon is replaced by the current entry's image.
        Glide.with(context)
                .load(gifts.get(position).getImage_url())
                .placeholder(MResource.getDrawableId(context, "ltsdk_aift"))//加载过程中显示的图片
                .fallback(MResource.getDrawableId(context, "ltsdk_aift"))//url为空时显示的图片
                .dontAnimate()
                .into(holder.icon);

        holder.title.setText(gifts.get(position).getGift_title());
        // The label is set in both branches because a recycled row may still show the text of an
        // earlier entry.
        if(gifts.get(position).isClickState()){
            holder.button.setText("查看");
        }else{
            holder.button.setText("领取");
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the entry before the listener runs, and the label only
                // changes to 查看 when this row is bound again.
                gifts.get(position).setClickState(true);
                listener.onGiftClick(gifts.get(position));
            }
        });
        return convertView;
    }

    class AiftBagViewHolder {
        ImageView icon;
        TextView title;
        Button button;
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick(AiftBagInfo giftInfo);
    }
}

/*
 * Base for list adapters. It holds the context and data list, recycles row views, and leaves the
 * row layout, holder creation and binding to subclasses. getView inflates getItemLayoutId and
 * calls createViewHolder only for new rows, caches the holder in the view's tag, and calls
 * bindViewHolder on every call.
 */
package com.bradalix.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradalix.sdk.util.MResource;

import java.util.List;

public abstract class BaseListAdapter<T, V extends BaseListAdapter.BaseViewHolder> extends BaseAdapter {
    protected Context context;
    /**
     * Protected so subclasses can call it from their own click handlers; it may stay null.
     */
    protected ItemCallback<T> itemListener;
    private List<T> dataList;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemListener(ItemCallback<T> itemListener) {
        this.itemListener = itemListener;
    }

    protected List<T> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, getItemLayoutId(), null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every recycled view passed in was produced by this method and
            // received its holder at the tag step above.
            viewHolder = (V) convertView.getTag();
        }
        bindViewHolder(dataList.get(position), viewHolder);
        return convertView;
    }

    public abstract int getItemLayoutId();

    public abstract V createViewHolder(View convertView);

    public abstract void bindViewHolder(final T data, V viewHolder);

    protected int getResId(String key) {
        return MResource.getId(context, key);
    }

    public int getLayoutId(String key) {
        return MResource.getLayoutId(context, key);
    }

    public static class BaseViewHolder {
    }
}

/*
 * Renders each report result as a row of three text views. One view holds a built sentence naming
 * the update time, the reported role and the report type, each shown in one highlight colour. The
 * other two views show the type and the role on their own.
 */
package com.bradalix.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bradalix.sdk.bean.UserInfo;

import java.util.List;

public class ReportRequiteAdapter extends BaseListAdapter<UserInfo.ReportRequiteBean, ReportRequiteAdapter.ReportViewHolder> {
    public ReportRequiteAdapter(Context context, List<UserInfo.ReportRequiteBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ReportViewHolder createViewHolder(View convertView) {
        return new ReportViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(UserInfo.ReportRequiteBean data, ReportViewHolder viewHolder) {
        // Each highlighted part is appended first, then spanned from the builder's length minus
        // the part's length to the end. For example, after "您于 " (3 chars) and a 5-char time, the
        // span covers 3 to 8.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您于 ");
        spannableStringBuilder.append(data.getUpdate_at());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended right after
        // the span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4b7eff")),
                spannableStringBuilder.length() - data.getUpdate_at().length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" 提交了对玩家 ");
        spannableStringBuilder.append(data.getRepot_role());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4b7eff")),
                spannableStringBuilder.length() - data.getRepot_role().length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" 的 ");
        spannableStringBuilder.append(data.getType());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4b7eff")),
                spannableStringBuilder.length() - data.getType().length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The closing text is not spanned, so it keeps the view's default colour.
        spannableStringBuilder.append(" 行为举报，经过系统审核，该玩家已被");
        spannableStringBuilder.append("处罚");

        viewHolder.contentText.setText(spannableStringBuilder);
        viewHolder.typeText.setText(data.getType());
        viewHolder.roleText.setText(data.getRepot_role());
    }

    @Override
    public int getItemLayoutId() {
        return getLayoutId("ltsdk_item_report_requite");
    }

    class ReportViewHolder extends BaseViewHolder {
        private TextView contentText, typeText, roleText;

        /**
         * Looks up ids by name through the enclosing adapter's getResId, so this holder is an
         * inner class tied to that adapter.
         */
        public ReportViewHolder(View convertView) {
            contentText = convertView.findViewById(getResId("report_requite_text"));
            typeText = convertView.findViewById(getResId("report_requite_type"));
            roleText = convertView.findViewById(getResId("report_requite_repot_role"));
        }
    }
}

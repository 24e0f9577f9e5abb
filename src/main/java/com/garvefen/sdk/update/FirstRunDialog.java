/*
 * First-run consent dialog. showAgreement stores the listener, appends a sentence that ends in a
 * clickable, blue, non-underlined agreement title, and shows the dialog; tapping the title opens
 * WebViewActivity with a title and url extra. Tapping the agree button dismisses the dialog,
 * records consent through SdkUtils, reports it to analytics and then calls the listener.
 */
package com.garvefen.sdk.update;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.ad2.AnalyticsHelper;
import com.bradalix.sdk.android.activity.WebViewActivity;

public class FirstRunDialog extends BaseDialog {

    private static final String TAG = "FirstDialog";
    private TextView contentView;
    private View agreeButton;

    public FirstRunDialog(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first;
    }

    @Override
    public void initViews(View view) {
        // Runs from BaseDialog's constructor, before this class's constructor body, so these views
        // exist by the time showAgreement is called.
        contentView = view.findViewById(R.id.first_content);
        agreeButton = view.findViewById(R.id.agree_btn);
        agreeButton.setOnClickListener(this);
    }

    /**
     * Stays null until showAgreement; an agree tap without it still dismisses, stores and reports
     * consent.
     */
    private AgreeListener listener;

    public void showAgreement(AgreeListener listener) {

        this.listener = listener;

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append("点击接受并继续，即表示您确认您已经查看并接受我们的");

        SpannableString spannableString = new SpannableString("《服务协议和隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "《服务协议和隐私政策》");
                intent.putExtra("url", "https://api.example/wap/agreement");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#288dfe"));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole bracketed title, from index 0 to its length.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannableString);
        // append keeps any text already in the view and adds the sentence after it.
        contentView.append(spannableBuilder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        show();
    }

    @Override
    public void onClick(View view) {
        // Only the agree button is wired to this handler; consent is stored and reported before
        // the listener is called.
        if (view.getId() == agreeButton.getId()) {
            dismiss();
            SdkUtils.setFirstOpenAgreed(activity);
            AnalyticsHelper.getInstance().reportAgreePrivacy(activity);
            if(listener != null) {
                listener.onAgreed();
            }
        }
    }

    public interface AgreeListener {
        void onAgreed();
    }
}

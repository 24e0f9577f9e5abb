/*
 * Custom dislike dialog for the ad SDK. The constructor flattens the ad's filter-word tree into
 * one list and keeps its personalization prompt; onCreate binds that list to the dislike list view
 * and shows the prompt row when a prompt exists. Tapping a row dismisses the dialog and passes the
 * chosen word's name to the registered DislikeListener. The window is set up the same way as
 * BaseDialog's: untitled, non-cancelable, full-screen flags, transparent and centred.
 */
package com.garvefen.sdk.update;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.garvefen.sdk.SdkUtils;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.bradalix.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * 过滤词
     */
    private final List<FilterWord> filterWords;

    /**
     * Optional; with none set, a row tap only dismisses the dialog.
     */
    private DislikeListener listener;

    public DislikeDialog(@NonNull Context context, DislikeInfo info) {
        super(context, MResource.getStyleId(context, "lt_dialog_style"));
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
        setCancelable(false);

        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }

        // Flattened once here; the adapter reads this list, so only words without second-level
        // options become rows.
        filterWords = flattenFilterWords(info.getFilterWords());
        // The final field declared at the end of the class is assigned here; it may be null, and
        // then the prompt row stays hidden.
        personalizePrompt = info.getPersonalizationPrompt();
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    /**
     * 将过滤词平铺
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        // Depth-first: a word with second options is replaced by its leaves, in order, at any
        // depth. For A, B{B1, B2}, C the result is A, B1, B2, C; a null list gives an empty
        // result.
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    List<FilterWord> opWords = flattenFilterWords(word.getOptions());
                    result.addAll(opWords);
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both this lookup and getTTDislikeListViewIds use R.id.lv_dislike_custom, so the SDK and
        // this adapter refer to the same view.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, even when no listener is set.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    // A failed lookup or cast is swallowed and leaves filterWord null, which takes
                    // the else branch below.
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable ignored) {

                    }
                    if (filterWord != null) {
                        listener.onFilterSelected(filterWord.getName());
                    } else {
                        listener.onFilterSelected("");
                    }
                }
            }
        });

        // The prompt text and its divider line are shown only when the ad supplied a prompt;
        // tapping the text calls startPersonalizePromptActivity from the base class.
        if (personalizePrompt != null) {
            TextView tv = findViewById(R.id.tv_personalize_prompt);
            tv.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_personalize_prompt_line).setVisibility(View.VISIBLE);
            tv.setText(personalizePrompt.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPersonalizePromptActivity();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * Each row is a new 50 dp, centred, black TextView built on every call; the passed-in view is
     * not reused.
     */
    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(i);
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(50)));
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }

    public interface DislikeListener {
        void onFilterSelected(String selected);
    }

    private final PersonalizationPrompt personalizePrompt;
}

/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the base
 * of a custom dislike dialog, whose content is the subclass's layout. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the real base class, the list view ids are never used to show filter words.
        setContentView(getLayoutId());
    }

    /** There is no personalization page without the service: only logged. */
    public void startPersonalizePromptActivity() {
        Log.i("TTDislikeDialog", "startPersonalizePromptActivity");
    }
}

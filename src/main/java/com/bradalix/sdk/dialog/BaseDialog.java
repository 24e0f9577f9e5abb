/*
 * Base for the SDK's full-screen dialogs. The constructor sets up a title-less, non-cancelable,
 * transparent full-screen window, inflates the subclass layout, creates and attaches the
 * presenter, then calls initViews. Subclass overrides of getLayoutResId, createPresenter and
 * initViews therefore all run before the subclass constructor body. Resource ids are looked up by
 * name through MResource against the owning activity.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bradalix.sdk.callback2.BaseCallback;
import com.bradalix.sdk.presenter.BasePresenter;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.ToastUtil;

public abstract class BaseDialog<V, T extends BasePresenter<V>> extends Dialog implements View.OnClickListener, BaseCallback {
    protected Activity activity;
    public T presenter;

    public BaseDialog(Activity activity) {
        // The default theme is looked up by resource name.
        this(activity, MResource.getStyleId(activity, "lt_dialog_style"));
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches do not close the dialog, so each subclass supplies its
        // own close button or path.
        setCancelable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getWidth();
        layoutParams.height = getHeight();
        getWindow().setAttributes(layoutParams);
        if (getGravity() != Gravity.NO_GRAVITY) layoutParams.gravity = getGravity();

        View contentView = View.inflate(activity, getLayoutResId(), null);
        presenter = createPresenter();
        // The unchecked cast relies on the subclass implementing the callback its presenter
        // expects, for example AlertDialog2 implementing DialogViewCallback for PasswordPresenter;
        // a null presenter, as in WebActivityDialog, skips attaching.
        if (presenter != null) presenter.attachView((V) this);
        setContentView(contentView);
        // Subclass fields assigned in initViews keep their values only if their declarations have
        // no initializer, since subclass field initializers run after this constructor returns.
        initViews(contentView);
    }

    public Activity getActivity() {
        return activity;
    }

    protected abstract T createPresenter();


    public abstract void initViews(View rootView);


    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(activity, errorMsg);
    }

    @Override
    public void onClick(View v) {

    }

    public abstract int getLayoutResId();

    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    public int getColorId(String colorName) {
        return MResource.getColorsId(activity, colorName);
    }

    /**
     * 获取drawable资源ID
     *
     * @param drawableName 资源名称
     */
    public int getDrawableId(String drawableName) {
        return MResource.getDrawableId(activity, drawableName);
    }

    protected int getViewId(String id) {
        return MResource.getId(activity, id);
    }

    public int getLayoutId(String layout) {
        return MResource.getLayoutId(activity, layout);
    }


    /**
     * 对话框宽度
     *
     * @return 宽度
     */
    public int getWidth() {
        // Fills the screen by default; a subclass overrides this to change the window size.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 对话框高度
     *
     * @return 高度
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Registering a dismiss listener also detaches the presenter from this view.
        if (presenter != null) presenter.detachView();
    }
}

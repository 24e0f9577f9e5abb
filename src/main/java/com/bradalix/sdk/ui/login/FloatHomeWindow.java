/*
 * FloatMenuWindow's click saves a HomePager and calls showHome, which places the panel at the
 * button's edge and fades it in above a full-screen transparent cover. A tap on the cover, on a
 * close icon or on a menu entry collapses the panel again. The entries read the saved init info
 * and user info to open the mine dialog, the real-name dialog, a customer-service web page or the
 * red-packet activity dialog. Collapsing restarts the button's auto-hide countdown through
 * FloatMenuWindow.refreshTouchTime, and isShowingHome lets the button ignore drags and skip
 * auto-hide while the panel is up.
 */
package com.bradalix.sdk.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.bean.HomePager;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.MineDialog;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.util.ChannelUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;

import java.util.Map;

/**
 * Home panel shown beside the floating button. There is one instance, created on the first
 * showHome and kept while showHome is given the same activity. isExpanded tracks whether its views
 * are attached.
 */
public class FloatHomeWindow extends BaseFloatWindow implements View.OnClickListener {
    /**
     * Fade length in milliseconds, used both for expanding and for collapsing.
     */
    private static final int ANIMATION_DURATION = 50;

    private static final String TAG = "FloatHomeWindow";

    /**
     * Null until the first showHome; dismissHome and isShowingHome treat null as collapsed.
     */
    private static FloatHomeWindow instance;

    /**
     * Panel window parameters; showAt sets gravity, x and y before each expand.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Parameters for the transparent cover that fills the screen behind the panel.
     */
    private WindowManager.LayoutParams coverLayoutParams;

    /**
     * True from showAt until hideWindow or a failed expand. It is set before animateHome runs,
     * because that method picks the fade direction from it.
     */
    private boolean isExpanded = false;
    /**
     * Read once from the init info at construction, and only used to choose the red-packet icon
     * over the logo.
     */
    private boolean isRedPacketOpen = false;
    private View rootView;
    /**
     * Only the icon on the button's side is made visible; showAt picks which one.
     */
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView leftClose;
    private ImageView rightClose;
    private View mineView;
    private View authView;
    private View customerView;
    private View moreView;
    private View touchCover;

    /**
     * Reads the red_packet module's is_open flag, where 1 turns on red-packet mode. It then builds
     * both sets of layout params, inflates the panel and routes every clickable view to onClick.
     */
    private FloatHomeWindow(Activity activity) {
        super(activity);
        Map<String, SDKInitInfo.AppModuleBean> appModule = PreferenceUtil.getInstance().getSDKInitInfo().getApp_module();
        if (appModule.get("red_packet") != null) {
            this.isRedPacketOpen = appModule.get("red_packet").getIs_open() == 1;
        }
        initLayoutParams();

        this.rootView = View.inflate(activity, getLayoutResId("ltsdk_window_float_home"), null);
        leftIcon = (ImageView) rootView.findViewById(getResId("float_home_left_icon"));
        rightIcon = (ImageView) rootView.findViewById(getResId("float_home_right_icon"));
        String logoName = this.isRedPacketOpen ? "ltsdk_float_red_packet" : "ltsdk_logo";
        this.leftIcon.setImageResource(MResource.getDrawableId(activity, logoName));
        this.rightIcon.setImageResource(MResource.getDrawableId(activity, logoName));
        this.leftClose = (ImageView) this.rootView.findViewById(getResId("float_home_left_close"));
        this.leftClose.setOnClickListener(this);
        this.rightClose = (ImageView) this.rootView.findViewById(getResId("float_home_right_close"));
        this.rightClose.setOnClickListener(this);
        this.mineView = this.rootView.findViewById(getResId("float_home_mine"));
        this.mineView.setOnClickListener(this);
        this.authView = this.rootView.findViewById(getResId("float_home_authentication"));
        this.authView.setOnClickListener(this);
        this.customerView = this.rootView.findViewById(getResId("float_home_customer"));
        this.customerView.setOnClickListener(this);
        this.moreView = this.rootView.findViewById(getResId("float_home_more"));
        this.moreView.setOnClickListener(this);
        // The cover takes leftClose's id, so onClick treats a tap on it as a close and a tap
        // outside the panel collapses it.
        this.touchCover = new View(activity);
        this.touchCover.setBackgroundColor(Color.TRANSPARENT);
        this.touchCover.setId(this.leftClose.getId());
        this.touchCover.setOnClickListener(this);
    }

    /**
     * Clears isExpanded before calling animateHome so it takes the fade-out branch, whose end
     * listener removes both views. Refreshing the button's touch time gives it a fresh auto-hide
     * countdown once the panel closes.
     */
    private void hideWindow() {
        if (this.windowManager != null) {
            this.isExpanded = false;
            FloatMenuWindow.refreshTouchTime();
            if (this.rootView != null) {
                animateHome();
            }

        }
    }

    /**
     * Does nothing when there is no instance or the panel is collapsed, so callers can invoke it
     * without checking first.
     */
    public static void dismissHome() {
        if (instance != null && instance.isExpandedState()) {
            instance.hideWindow();
        }
    }

    /**
     * Neither window is focusable, so neither takes key input. The panel wraps its content and the
     * cover fills the screen.
     */
    private void initLayoutParams() {
        // 初始化详情面板的布局参数
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 初始化透明遮罩层的布局参数
        this.coverLayoutParams = new WindowManager.LayoutParams();
        this.coverLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.coverLayoutParams.format = PixelFormat.TRANSLUCENT;
        this.coverLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.coverLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.coverLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    }

    /**
     * FloatMenuWindow reads this to ignore drags and to hold off auto-hide while the panel is
     * open.
     */
    public static boolean isShowingHome() {
        return instance != null && instance.isExpandedState();
    }

    private boolean isExpandedState() {
        return this.isExpanded;
    }

    /**
     * When expanding, the cover is added before the panel so the panel stacks on top. When
     * collapsing, the views only fade here; removal happens in the end listener. Errors are
     * logged, not rethrown; an expand that fails takes the cover off again and stays collapsed.
     */
    private synchronized void animateHome() {
        try {
            ObjectAnimator animator;
            if (this.isExpanded) {
                animator = ObjectAnimator.ofFloat(this.rootView, "alpha", 0.0f, 1.0f);
                if (this.windowManager != null) {
                    this.windowManager.addView(this.touchCover, this.coverLayoutParams);
                    this.windowManager.addView(this.rootView, this.layoutParams);
                }
            } else {
                animator = ObjectAnimator.ofFloat(this.rootView, "alpha", 1.0f, 0.0f);
            }
            if (animator != null) {
                animator.setDuration(ANIMATION_DURATION).start();
                AnimatorSet set = new AnimatorSet();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Tests isExpanded when the fade ends rather than when it began, so the
                        // views are removed only if the panel is still collapsed at that moment.
                        if (!isExpanded && windowManager != null) {
                            windowManager.removeView(rootView);
                            windowManager.removeView(touchCover);
                        }
                    }
                });
                set.play(animator);
                set.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e(TAG, "showHome error--->" + e.getMessage());
            if (this.isExpanded) {
                // The cover is added first, so a failure while adding the panel leaves it
                // attached. If adding the cover itself failed, it has no parent and is left alone.
                if (this.touchCover.getParent() != null) this.windowManager.removeView(this.touchCover);
                this.isExpanded = false;
            }
        }
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        // The touch cover shares leftClose's id, so taps on it arrive here too.
        if (v.getId() == leftClose.getId() || v.getId() == rightClose.getId()) {
            LOG.e(TAG, "showHome dismiss--->");
            hideWindow();

        } else if (v.getId() == mineView.getId()) {
            MineDialog.showMine();
            hideWindow();

        } else if (v.getId() == authView.getId()) {
            // With no saved user, or one whose identity is already filled in, only a toast is
            // shown and the panel stays open.
            UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
            if (userInfo == null || !TextUtils.isEmpty(userInfo.getIdentity())) {
                ToastUtil.show(activity, "您已经实名过啦，无需再实名~");

            } else {
                // 显示实名认证
                AuthenticationDialog.showAuthentication(false);
                hideWindow();
            }
        } else if (v.getId() == customerView.getId()) {
            // If no customer module is configured, nothing happens and the panel stays open.
            SDKInitInfo sdkInitInfo = PreferenceUtil.getInstance().getSDKInitInfo();
            if (sdkInitInfo != null && sdkInitInfo.getApp_module() != null) {
                Map<String, SDKInitInfo.AppModuleBean> appModule = sdkInitInfo.getApp_module();
                if (appModule.containsKey("customer") && appModule.get("customer") != null) {
                    // The module's url gets game_id, channel_id and uid appended. They are joined
                    // with '&' when the url already contains '?' and with '?' otherwise. The
                    // result opens in WebViewActivity, titled with the module's name.
                    SDKInitInfo.AppModuleBean appModuleBean = appModule.get("customer");
                    // 显示客服
                    String custUrl = appModuleBean.getUrl() + (appModuleBean.getUrl().contains("?") ? "&" : "?") + "game_id="+Constants.getGameId(activity)+"&channel_id=" + ChannelUtil.getChannelId(activity) + "&uid=" + PreferenceUtil.getInstance().getUid();
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", appModuleBean.getName());
                    intent.putExtra("url", custUrl);
                    activity.startActivity(intent);
                    hideWindow();
                }
            }

        } else if (v.getId() == moreView.getId()) {
            // 显示更多
            Map<String, SDKInitInfo.AppModuleBean> appModule = PreferenceUtil.getInstance().getSDKInitInfo().getApp_module();
            // The red-packet dialog opens only when that module exists, but the panel collapses
            // either way.
            if (appModule.get("red_packet") != null) {
                SDKInitInfo.AppModuleBean appModuleBean = appModule.get("red_packet");
                WebActivityDialog.showActivityDialog(appModuleBean.getSize(), appModuleBean.getPosition(), appModuleBean.getUrl());
            }
            hideWindow();
        }

    }

    // 重新定位窗口位置
    private void showAt(int width, int x, int y, boolean isLeft) {
        // Ignored while already expanded, so repeated calls never add the views a second time.
        if (!this.isExpanded) {
            this.leftIcon.setVisibility(View.GONE);
            this.rightIcon.setVisibility(View.GONE);
            this.layoutParams.gravity = Gravity.START | Gravity.TOP;
            if (isLeft) {
                this.layoutParams.x = 0;
                this.leftIcon.setVisibility(View.VISIBLE);
            } else {
                // On the right, the panel's left edge sits scale(480) before the button's right
                // edge. On a 1080-high landscape screen scale(480) is 720, so a 120-wide button at
                // x 1800 gives 1800 - 720 + 120 = 1200.
                this.layoutParams.x = x - scale(480) + width;
                this.rightIcon.setVisibility(View.VISIBLE);
            }
            this.layoutParams.y = y;
            // Set before animateHome, which reads it to choose the add-and-fade-in branch.
            this.isExpanded = true;
            animateHome();
        }

    }

    /**
     * Places the panel from the HomePager saved by the button's click. It does nothing if none is
     * saved or the panel is already expanded. Another activity than the instance's gets a new one.
     */
    public static void showHome(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // Compared by identity: any other activity gets a fresh window bound to its own
                // window manager.
                if (instance == null || instance.activity != activity) {
                    instance = new FloatHomeWindow(activity);
                }
                HomePager homePager = PreferenceUtil.getInstance().getHomePager();
                // FloatMenuWindow's click listener writes the HomePager; without one there is no
                // position to show the panel at.
                if (homePager != null && !instance.isExpandedState() && !activity.isFinishing()) {
                    LOG.e(TAG, "showHome homePager--->" + homePager.toString());
                    instance.showAt(homePager.getWidth(), homePager.getX(), homePager.getY(), homePager.isShowAtLeft());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e(TAG, "showHome error--->" + e.getMessage());
        }
    }
}

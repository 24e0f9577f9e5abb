/*
 * Manages one draggable floating button attached to the SDK manager's current activity. A drag
 * moves the window within the screen, and on release it slides to the left or right edge,
 * whichever half the finger ended in. A main-looper handler checks every 500 ms; once 3 seconds
 * pass with no recorded touch, it slides the button partly past its edge and fades it unless
 * red-packet mode is on. A tap on a hidden button brings it back. A tap on a visible one saves its
 * position as a HomePager and opens either the red-packet dialog or FloatHomeWindow, which reads
 * that HomePager.
 */
package com.bradalix.sdk.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.bean.HomePager;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.MResource;
import com.bradalix.sdk.util.PreferenceUtil;

import java.util.Map;

public class FloatMenuWindow extends BaseFloatWindow {
    private static final String TAG = "FloatMenuWindow";

    /**
     * The single live button. removeFloat clears it, and showMenu replaces it when the activity
     * changes.
     */
    private static FloatMenuWindow instance;

    private WindowManager.LayoutParams layoutParams;
    /**
     * Red-packet mode swaps the icon, sends taps to the red-packet dialog, hides half the width
     * instead of five eighths, and skips the fade.
     */
    private boolean isRedPacket = false;
    /**
     * True once addFloat runs, until removeFloat detaches the view.
     */
    private boolean isShown = false;
    /**
     * hideMenu sets this only when its slide ends, while expand clears it at the start.
     */
    private boolean isHidden = false;
    /**
     * Set by each move and cleared when the snap slide ends or the release counts as a drag; while
     * set, auto-hide is held off.
     */
    private boolean isDragging = false;
    /**
     * The edge the button last snapped to. It chooses the hide and expand direction and is saved
     * in the HomePager.
     */
    private boolean isOnLeft = false;
    private ValueAnimator animator;
    /**
     * Milliseconds timestamp of the last recorded touch, compared against AUTO_HIDE_DELAY.
     */
    private long lastTouchTime = 0;
    /**
     * Alpha of a hidden button outside red-packet mode.
     */
    private static final float HIDDEN_ALPHA = 0.5f;
    /**
     * Length in milliseconds of the snap, hide and expand slides.
     */
    private static final int SNAP_DURATION = 200;
    /**
     * Idle time before hiding. Because of the 500 ms checks, the hide starts at the first check at
     * least 3000 ms after the last recorded touch.
     */
    private static final int AUTO_HIDE_DELAY = 3000;
    private View floatView;

    /**
     * The click listener below captures appModule, so taps use the init info read here.
     */
    private FloatMenuWindow(Activity activity) {
        super(activity);

        Map<String, SDKInitInfo.AppModuleBean> appModule = PreferenceUtil.getInstance().getSDKInitInfo().getApp_module();
        if (appModule.get("red_packet") != null) {
            isRedPacket = appModule.get("red_packet").getIs_open() == 1;
        }
        initLayoutParams();
        this.floatView = View.inflate(activity, getLayoutResId("ltsdk_window_float"), null);
        ImageView imageView = (ImageView) floatView.findViewById(getResId("ylhd_float_image"));
        imageView.setImageResource(MResource.getDrawableId(activity, isRedPacket ? "ltsdk_float_red_packet" : "ltsdk_logo"));

        // A tap on a hidden button reaches this listener because onTouch ignores touches while
        // hidden. A tap on a visible button reaches it because onTouch lets short releases
        // through.
        this.floatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FloatMenuWindow.this.isHidden) {
                    FloatMenuWindow.this.expand();
                } else {
                    // Records the button's width and window position so FloatHomeWindow.showHome
                    // can line the panel up with it.
                    HomePager homePager = new HomePager(view.getWidth(), FloatMenuWindow.this.layoutParams.x, FloatMenuWindow.this.layoutParams.y, FloatMenuWindow.this.isOnLeft);
                    PreferenceUtil.getInstance().saveHomePager(homePager);
                    if (isRedPacket && appModule.get("red_packet") != null) {
                        SDKInitInfo.AppModuleBean appModuleBean = appModule.get("red_packet");
                        WebActivityDialog.showActivityDialog(appModuleBean.getSize(), appModuleBean.getPosition(), appModuleBean.getUrl());
                    } else {
                        FloatHomeWindow.showHome(FloatMenuWindow.this.activity);
                    }
                }
            }
        });
        DragTouchListener dragTouchListener = new DragTouchListener();
        this.floatView.setOnTouchListener(dragTouchListener);
    }

    /**
     * Moves the window with the finger and snaps it to an edge on release. It returns false except
     * for a release more than 6 px from the down point, so short taps still reach the click
     * listener.
     */
    private class DragTouchListener implements View.OnTouchListener {
        private int downX;
        private int downY;
        private float offsetX;
        private float offsetY;
        private AnimatorSet snapAnimatorSet;

        private DragTouchListener() {
        }

        public boolean onTouch(View view, MotionEvent event) {
            // 正在显示首页或浮窗已隐藏时不处理
            if (FloatHomeWindow.isShowingHome() || isHidden) {
                return false;
            }
            int limit;
            switch (event.getAction()) {
                // Other actions, such as a cancel, are ignored and start no snap.
                default:
                    return false;
                case MotionEvent.ACTION_DOWN:
                    this.downX = (int) event.getRawX();
                    this.downY = (int) event.getRawY();
                    // Stores the offset from the finger to the window's origin. A window at x 900
                    // touched at 950 gives -50, so a move to 700 places the window at 650.
                    this.offsetX = layoutParams.x - this.downX;
                    this.offsetY = layoutParams.y - this.downY;
                    return false;

                case MotionEvent.ACTION_MOVE:
                    layoutParams.x = (int) (event.getRawX() + this.offsetX);
                    layoutParams.y = (int) (event.getRawY() + this.offsetY);
                    // Clamps x to 0..screenWidth minus the view width and y likewise, keeping the
                    // whole button on screen during the drag.
                    if (layoutParams.x < 0)
                        layoutParams.x = 0;
                    limit = screenWidth - floatView.getWidth();
                    if (layoutParams.x > limit)
                        layoutParams.x = limit;
                    if (layoutParams.y < 0)
                        layoutParams.y = 0;
                    limit = screenHeight - floatView.getHeight();
                    if (layoutParams.y > limit)
                        layoutParams.y = limit;
                    updateLayout();
                    isDragging = true;
                    return false;

                case MotionEvent.ACTION_UP:
                    break;
            }
            float targetX;
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            // The edge is picked from the release point, not from the window's x. On a 1920-wide
            // screen a release at 960 snaps to 0, and one at 961 snaps to 1920 minus the view
            // width.
            if (rawX <= (screenWidth / 2)) {
                targetX = 0.0F;
                isOnLeft = true;
            } else {
                targetX = (screenWidth - floatView.getWidth());
                isOnLeft = false;
            }
            // Slides from the current x so the snap continues from where the drag left the window.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(layoutParams.x, targetX);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = ((Float) animation.getAnimatedValue()).floatValue();
                    layoutParams.x = (int) value;
                    updateLayout();
                }
            });
            valueAnimator.setDuration(SNAP_DURATION);
            this.snapAnimatorSet = new AnimatorSet();
            // Clearing isDragging and recording the touch time when the slide ends starts the
            // auto-hide countdown from the snapped position.
            this.snapAnimatorSet.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    isDragging = false;
                    FloatMenuWindow.this.recordTouchTime();
                }
            });
            this.snapAnimatorSet.play(valueAnimator);
            this.snapAnimatorSet.start();
            // Consumes the UP, so no click fires, when the finger moved more than 6 px from the
            // down point along either axis.
            if (Math.abs(rawX - this.downX) > 6.0F || Math.abs(rawY - this.downY) > 6.0F) {
                isDragging = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Detaches the view at once, drops the pending check, and clears instance so the next showMenu
     * builds a new window. With windowManager nulled, animations still running skip their layout
     * updates.
     */
    private void removeFloat() {
        if (isShown) {
            if (windowManager != null) {
                windowManager.removeViewImmediate(floatView);
            }
            if (handler != null) {
                handler.removeCallbacks(autoHideRunnable);
            }
            instance = null;
            windowManager = null;
            isShown = false;
        }

    }

    /**
     * Collapses the home panel before removing the button; failures are only logged.
     */
    public static void dismissMenu() {
        try {
            FloatHomeWindow.dismissHome();
            if (instance != null) {
                instance.removeFloat();
            }
        } catch (Exception e) {
            LOG.e(TAG, "DismissFloatMenu error--->" + e.getMessage());
        }
    }

    private void initLayoutParams() {
        // 初始化窗口管理器
        this.windowManager = (WindowManager) this.activity.getSystemService(android.content.Context.WINDOW_SERVICE);

        // 配置浮层的布局参数
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // 设置宽高为自适应内容
        this.layoutParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置窗口标志
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 隐藏导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE exists only from KitKat on, hence the version check.
            this.layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            this.layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // 设置显示位置
        this.layoutParams.gravity = Gravity.START | Gravity.TOP;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;

        // 初始化浮窗位置
        this.layoutParams.y = this.screenHeight / 5;
        this.layoutParams.x = this.screenWidth - scale(90);

    }

    /**
     * Both this and isHiddenMenu report false while no instance exists.
     */
    public static boolean isShowingMenu() {
        return instance != null && instance.isShownState();
    }

    public static boolean isHiddenMenu() {
        return instance != null && instance.isHiddenState();
    }

    private boolean isShownState() {
        return this.isShown;
    }

    private boolean isHiddenState() {
        return this.isHidden;
    }

    // 重置浮窗隐藏计时
    public static void refreshTouchTime() {
        // Called by FloatHomeWindow when its panel collapses; does nothing while there is no
        // button.
        try {
            if (instance != null) {
                instance.recordTouchTime();
            }
        } catch (Exception e) {
            LOG.e(TAG, "onTouchTime error--->" + e.getMessage());
        }
    }

    /**
     * Runs the checks, and the animations they start, on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While the home panel, a drag or the web activity dialog is active, the check neither hides
     * nor reschedules, so polling stops until recordTouchTime posts it again. Otherwise it hides
     * and stops once 3000 ms have passed since the last touch, or checks again in 500 ms.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // 正在显示首页 \ 移动停止标志 \ 正在显示弹窗不隐藏
            // 固定时间后隐藏
            if (!FloatHomeWindow.isShowingHome() && !isDragging && !WebActivityDialog.isDialogShowing()) {
                if (isShown) {
                    long time = System.currentTimeMillis() - lastTouchTime;
                    if (time >= AUTO_HIDE_DELAY) {
                        LOG.e(TAG, "time  : " + time);
                        hideMenu();
                        return;
                    }
                }
                // 0.5s后重新检查
                scheduleAutoHide();
            }
        }
    };

    // 执行展开动画
    private void expand() {
        // Does nothing unless the button is hidden.
        if (this.isHidden) {
            isHidden = false;
            int mWidth = this.floatView.getWidth();
            // 固定比例
            int mSpacing = 5 * (mWidth / 8);
            if (this.isRedPacket) {
                mSpacing = mWidth / 2;
            }

            if (this.isOnLeft) {
                // On the left the slide starts at -mSpacing, where hideMenu left the button, and
                // ends at 0.
                animator = ValueAnimator.ofInt(-mSpacing, 0);
            } else {
                animator = ValueAnimator.ofInt(layoutParams.x, layoutParams.x - mSpacing);
            }

            animator.setDuration(SNAP_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.x = (int) animation.getAnimatedValue();
                    updateLayout();
                }
            });

            AnimatorSet displayAnim = new AnimatorSet();
            displayAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recordTouchTime();
                }
            });

            // Red-packet mode never faded, so only other buttons fade back from 0.5 to 1.
            if (!this.isRedPacket) {
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.floatView, "alpha", HIDDEN_ALPHA, 1.0f);
                alphaAnim.setDuration(SNAP_DURATION);
                displayAnim.play(animator).with(alphaAnim);
            } else {
                displayAnim.play(animator);
            }
            displayAnim.start();
        }
    }

    /**
     * Records a touch before expanding, so the next countdown runs from now.
     */
    public static void expandMenu() {
        if (instance != null) {
            instance.recordTouchTime();
            instance.expand();
        }
    }

    /**
     * Every interaction comes through here: the timestamp restarts the idle count, and
     * scheduleAutoHide restarts the checks.
     */
    private void recordTouchTime() {
        lastTouchTime = System.currentTimeMillis();
        // 设置一个延时任务,隐藏动画
        scheduleAutoHide();
    }

    /**
     * isShown is set before attaching, so a second call does nothing.
     */
    private void addFloat() {
        if (!this.isShown) {
            this.isShown = true;
            addViewToWindow(this.floatView);
        }

    }

    /**
     * Always targets SDKManager's current activity. A changed activity gets a new instance, and a
     * button that is already shown is left as it is.
     */
    public static void showMenu() {
        try {
            Activity activity = SDKManager.getInstance().getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (instance == null || instance.activity != activity) {
                    instance = new FloatMenuWindow(activity);
                }
                if (!instance.isShownState() && !activity.isFinishing()) {
                    instance.addFloat();
                }
            }
        } catch (Exception e) {
            LOG.e(TAG, "ShowFloatMenu error--->" + e.getMessage());
        }
    }

    /**
     * Does nothing once removeFloat has nulled windowManager.
     */
    private void updateLayout() {
        if (windowManager != null) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    // 隐藏动画
    private void hideMenu() {
        // Skipped while already hidden, while dragging, or while the home panel is open.
        if (!isHidden && !isDragging && !FloatHomeWindow.isShowingHome()) {
            // 记录宽度和位置
            View mHideLayout = this.floatView;
            if (mHideLayout != null) {
                int mWidth = mHideLayout.getWidth();
                int mSpacing = mWidth / 8 * 5;
                if (this.isRedPacket) {
                    mSpacing = mWidth / 2;
                }
                // On the left the button slides to -mSpacing, that far past the edge. On the right
                // x grows by mSpacing, which from a snapped x of screenWidth minus width pushes
                // the same amount past the right edge.
                if (this.isOnLeft) {
                    animator = ValueAnimator.ofInt(layoutParams.x, -mSpacing);
                } else {
                    animator = ValueAnimator.ofInt(layoutParams.x, layoutParams.x + mSpacing);
                }
                animator.setDuration(SNAP_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layoutParams.x = (int) animation.getAnimatedValue();
                        updateLayout();
                    }
                });
                AnimatorSet hiddenAnim = new AnimatorSet();
                hiddenAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set only when the slide ends, so a tap during the slide is still handled
                        // as a tap on a visible button.
                        isHidden = true;
                    }
                });
                if (!this.isRedPacket) {
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.floatView, "alpha", 1.0f, HIDDEN_ALPHA);
                    alphaAnim.setDuration(SNAP_DURATION);
                    hiddenAnim.play(animator).with(alphaAnim);
                } else {
                    hiddenAnim.play(animator);
                }

                hiddenAnim.start();
            }
        }
    }

    // 安排自动隐藏浮窗
    private void scheduleAutoHide() {
        // 取消之前的隐藏任务
        handler.removeCallbacks(this.autoHideRunnable);
        // Removing pending callbacks first keeps at most one check queued, so repeated touches
        // never multiply the polling.
        handler.postDelayed(autoHideRunnable, 500);
    }

    /**
     * Attaching the view also starts the auto-hide countdown.
     */
    private void addViewToWindow(View view) {
        if (this.windowManager != null) {
            this.windowManager.addView(view, this.layoutParams);
            recordTouchTime();
        }

    }

}

/*
 * Self-animating loading spinner. Each frame takes its phase from the system uptime, draws two
 * opposite quarter arcs turned by that phase and a filled dot whose size pulses, then schedules
 * the next frame. No animation state is kept, so the spinner runs for as long as the view keeps
 * being drawn.
 */
package com.bradalix.sdk.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示器：旋转的圆弧和中心脉动的圆点
 */
public class LoadingIndicatorView extends View {
    private static final long DURATION = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public LoadingIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * 指示器样式名称；无论名称如何都画同一种简单指示器
     */
    public void setIndicator(String indicatorName) {
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 45 dp square, for example 90 px at density 2; resolveSize then lets an exact or
        // smaller parent spec win.
        int size = (int) (45 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Phase runs from 0 to 1 over each second: at uptime 12250 ms it is 0.25, so the arcs
        // start at 90 and 270 degrees.
        float fraction = (SystemClock.uptimeMillis() % DURATION) / (float) DURATION;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float strokeWidth = radius / 8;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The arc box is inset by one full stroke width on every side of the largest circle that
        // fits the view.
        arcRect.set(cx - radius + strokeWidth, cy - radius + strokeWidth, cx + radius - strokeWidth, cy + radius - strokeWidth);
        float degrees = fraction * 360;
        canvas.drawArc(arcRect, degrees, 90, false, paint);
        canvas.drawArc(arcRect, degrees + 180, 90, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Dot scale runs from 1 at phase 0 down to 0.6 at phase 0.5, and is about 0.88 at phase
        // 0.25.
        float scale = 0.6f + 0.4f * (float) Math.abs(Math.cos(fraction * Math.PI));
        canvas.drawCircle(cx, cy, radius / 3 * scale, paint);
        postInvalidateOnAnimation();
    }
}

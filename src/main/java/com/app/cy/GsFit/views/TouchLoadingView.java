/*
 * Draws a round button whose outer ring tracks how long it has been held. ACTION_DOWN records
 * pressStart and posts pressTick on a main-thread handler. Each tick recomputes progress from the
 * clock, redraws and posts itself again until PRESS_DURATION is reached, then clears the ring and
 * calls the listener. Release, cancel and detaching remove the pending tick and reset progress,
 * the state the touch, timer and draw paths share.
 */
package com.app.cy.GsFit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hold-to-confirm button: while pressed, a ring fills up over PRESS_DURATION ms. Only a press
 * held until the ring is full reports onPressCompleted; letting go earlier empties the ring.
 */
public class TouchLoadingView extends View {

    public interface OnPressCompletedListener {
        void onPressCompleted();
    }

    static final long PRESS_DURATION = 1500;
    private static final long FRAME_MS = 16;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private OnPressCompletedListener onPressCompletedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long pressStart;
    private float progress = 0;

    public TouchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFE53935"));
        ringPaint.setColor(Color.parseColor("#FFFFB300"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPressCompletedListener(OnPressCompletedListener onPressCompletedListener) {
        this.onPressCompletedListener = onPressCompletedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPress();
                // Returning true on DOWN keeps the later UP or CANCEL of the same gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopPress();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Redraws the ring while the press lasts and reports completion once PRESS_DURATION has
     * passed. Timed by the clock, not by an animator, so the system's animation scale cannot
     * shorten the hold.
     */
    private final Runnable pressTick = new Runnable() {
        @Override
        public void run() {
            long held = SystemClock.uptimeMillis() - pressStart;
            if (held < PRESS_DURATION) {
                // For example, a hold of 750 ms gives progress 0.5, which draws a half ring of 180
                // degrees.
                progress = (float) held / PRESS_DURATION;
                invalidate();
                handler.postDelayed(this, FRAME_MS);
                return;
            }
            // The tick is not posted again here, so completion is reported once per press. The UP
            // that follows only clears a ring that is already empty.
            progress = 0;
            invalidate();
            if (onPressCompletedListener != null) {
                onPressCompletedListener.onPressCompleted();
            }
        }
    };

    private void startPress() {
        // Cancels any tick left from an earlier press, so two ticks never run side by side.
        stopPress();
        pressStart = SystemClock.uptimeMillis();
        handler.postDelayed(pressTick, FRAME_MS);
    }

    private void stopPress() {
        handler.removeCallbacks(pressTick);
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick, so no redraw or completion fires after the view has left the
        // window.
        stopPress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // For a 120 px square, stroke is 10. The filled disc has radius 45 and the ring sits at
        // radius 55, so its outer edge meets the view edge at 60 and a 5 px gap separates it from
        // the disc.
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2 - stroke * 1.5f, fillPaint);
        if (progress > 0) {
            ringPaint.setStrokeWidth(stroke);
            float r = size / 2 - stroke / 2;
            ringRect.set(cx - r, cy - r, cx + r, cy + r);
            // The arc starts at -90 degrees, the top, and sweeps clockwise by 360 times progress.
            canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        }
    }
}

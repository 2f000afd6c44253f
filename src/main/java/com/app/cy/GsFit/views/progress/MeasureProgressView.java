/*
 * Draws a circular progress ring: a translucent full-circle track, a white arc for the progress
 * fraction, and an optional bitmap centred on the arc's end. updateProgress and setCursorBitmap
 * store their value and call invalidate. onDraw then recomputes the ring size from the view bounds
 * on every pass.
 */
package com.app.cy.GsFit.views.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The measuring ring: a faint track, the part measured so far (0..1, clockwise from the top) and
 * the cursor bitmap riding at its end.
 */
public class MeasureProgressView extends View {

    /**
     * Track and progress share the same stroke width, set in onDraw; only colour and the round cap
     * on the progress arc differ.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across draws to avoid allocating a rectangle in onDraw.
     */
    private final RectF ringRect = new RectF();

    private Bitmap cursorBitmap;
    private float progress = 0;

    public MeasureProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.argb(60, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setCursorBitmap(Bitmap cursorBitmap) {
        this.cursorBitmap = cursorBitmap;
        invalidate();
    }

    /**
     * @param progress 0..1; values outside are clamped
     */
    public void updateProgress(float progress) {
        // Clamps to 0..1, e.g. 1.4 becomes 1 (full ring) and -0.2 becomes 0 (no arc).
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a non-zero width and height.
        if (size <= 0) return;
        float cursor = cursorBitmap != null ? Math.max(cursorBitmap.getWidth(), cursorBitmap.getHeight()) : 0;
        float stroke = size / 30;
        // Inset by the larger of the bitmap's longest side and the stroke, so a bitmap centred on
        // the ring stays inside the view, e.g. a 300x400 view with a 24 px bitmap gives stroke 10
        // and radius (300 - 24) / 2 = 138.
        float r = (size - Math.max(cursor, stroke)) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringRect.set(cx - r, cy - r, cx + r, cy + r);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, r, trackPaint);
        // -90 degrees starts the arc at the top, and the sweep is 360 * progress clockwise, e.g.
        // progress 0.25 ends at three o'clock.
        canvas.drawArc(ringRect, -90, 360 * progress, false, progressPaint);
        if (cursorBitmap != null) {
            // The same end angle as the arc, in radians, so the bitmap sits exactly at the arc's
            // tip; at progress 0 that is the top of the ring.
            double angle = Math.toRadians(360 * progress - 90);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            canvas.drawBitmap(cursorBitmap, x - cursorBitmap.getWidth() / 2f, y - cursorBitmap.getHeight() / 2f, null);
        }
    }
}

// Stand-in for the onlyloveyd SlideToggleView library's SlideToggleView: a track with a block that the
// user drags to the far end to open it (slide to unlock). The block is built in code.
package cn.onlyloveyd.slidetoggleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlideToggleView extends FrameLayout {

    public interface SlideToggleListener {
        /** The block moved: left is its offset, total the view's width, slide the offset that opens. */
        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }

    private final View block;
    private SlideToggleListener listener;
    private float downX;
    private float downLeft;
    private boolean dragging;
    private boolean opened;

    public SlideToggleView(Context context) {
        this(context, null);
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs here, unlike the library view, which takes its block
        // picture and look from its own layout attributes; in this stub the track and the 52 dp
        // white round block are fixed.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        track.setCornerRadius(30 * density);
        setBackground(track);
        block = new View(context);
        GradientDrawable knob = new GradientDrawable();
        knob.setShape(GradientDrawable.OVAL);
        knob.setColor(Color.WHITE);
        block.setBackground(knob);
        int size = (int) (52 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL;
        addView(block, lp);
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        this.listener = listener;
    }

    /** Moves the block to the far end and reports it open, as a full slide does. */
    public void openToggle() {
        moveBlock(slideRange());
        open();
    }

    /** Moves the block back to the start. */
    public void closeToggle() {
        opened = false;
        moveBlock(0);
    }

    private int slideRange() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - block.getWidth());
    }

    private void moveBlock(float left) {
        block.setTranslationX(left);
        if (listener != null) {
            listener.onBlockPositionChanged(this, (int) left, getWidth(), slideRange());
        }
    }

    private void open() {
        if (opened) {
            return;
        }
        opened = true;
        if (listener != null) {
            listener.onSlideOpen(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = block.getLeft() + block.getTranslationX();
                dragging = event.getX() >= left && event.getX() <= left + block.getWidth();
                downX = event.getX();
                downLeft = block.getTranslationX();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveBlock(Math.min(Math.max(downLeft + event.getX() - downX, 0), slideRange()));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                int range = slideRange();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && range > 0 && block.getTranslationX() >= range) {
                    open();
                } else {
                    // The block jumps straight back to the start, where the library slides it back
                    // with an animation.
                    moveBlock(0);
                }
                return true;
            default:
                return dragging;
        }
    }
}

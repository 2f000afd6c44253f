// Stand-in for the carbswang NumberPickerView library's NumberPickerView: a vertical value picker
// that draws the current value with its neighbours. setValue is silent; a user's scroll (a drag, or
// scrollToValueByUser) fires the OnValueChangeListener.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener listener;
    private float downY;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The labels of the values from minValue upwards; also sets maxValue to match their count. */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        if (displayedValues != null && displayedValues.length > 0) {
            maxValue = minValue + displayedValues.length - 1;
            value = Math.min(Math.max(value, minValue), maxValue);
        }
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) maxValue = minValue;
        if (value < minValue) value = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) minValue = maxValue;
        if (value > maxValue) value = maxValue;
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    public int getValue() {
        return value;
    }

    /** Sets the value without telling the listener. */
    public void setValue(int value) {
        if (value < minValue || value > maxValue) {
            throw new IllegalArgumentException("value " + value + " is outside " + minValue + ".." + maxValue);
        }
        this.value = value;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does what the user's scroll to newVal does: past either end it wraps round when the wheel
     * wraps, else it stops at the end; a change is reported to the listener.
     */
    public void scrollToValueByUser(int newVal) {
        int count = maxValue - minValue + 1;
        if (newVal < minValue || newVal > maxValue) {
            newVal = wrapSelectorWheel
                    ? minValue + Math.floorMod(newVal - minValue, count)
                    : Math.min(Math.max(newVal, minValue), maxValue);
        }
        int oldVal = value;
        if (newVal == oldVal) {
            return;
        }
        value = newVal;
        invalidate();
        if (listener != null) {
            listener.onValueChange(this, oldVal, newVal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            // The value changes only when the finger lifts, by the drag rounded to whole thirds of
            // the view's height, with no movement while dragging and no fling, unlike the
            // library's picker, which scrolls the wheel with the finger and flings.
            case MotionEvent.ACTION_UP:
                float itemHeight = getHeight() / 3f;
                if (itemHeight > 0) {
                    // Dragging up by one row shows the next value.
                    int steps = Math.round((downY - event.getY()) / itemHeight);
                    if (steps != 0) {
                        scrollToValueByUser(value + steps);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private String label(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (150 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / 3f;
        float cx = getWidth() / 2f;
        int count = maxValue - minValue + 1;
        for (int row = -1; row <= 1; row++) {
            int v = value + row;
            if (v < minValue || v > maxValue) {
                if (!wrapSelectorWheel || count < 3) continue;
                v = minValue + Math.floorMod(v - minValue, count);
            }
            boolean current = row == 0;
            paint.setColor(current ? Color.rgb(0x22, 0x22, 0x22) : Color.rgb(0xAA, 0xAA, 0xAA));
            paint.setTextSize(itemHeight * (current ? 0.5f : 0.38f));
            float baseline = itemHeight * (row + 1) + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(label(v), cx, baseline, paint);
        }
    }
}

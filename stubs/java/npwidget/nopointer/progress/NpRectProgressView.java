// Stand-in for the maker's npwidget library (not obtainable): NpRectProgressView, a bar that fills from the
// left with the progress (0..1) over its background, square or with round ends.
package npwidget.nopointer.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NpRectProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private int bgColor = 0xFFE0E0E0;
    private int progressColor = 0xFF3F51B5;
    private boolean useRoundMode = false;
    private float progress = 0f;

    public NpRectProgressView(Context context) {
        super(context);
    }

    public NpRectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * true: the ends are half circles (the radius is half the height).
     */
    public void setUseRoundMode(boolean useRoundMode) {
        this.useRoundMode = useRoundMode;
        invalidate();
    }

    /**
     * @param progress 0..1, clamped
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = useRoundMode ? h / 2f : 0f;
        rect.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(bgColor);
        canvas.drawRect(rect, paint);
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, w * progress, h, paint);
        canvas.restore();
    }
}

/*
 * Draws one stroked arc centred in the padded area. In spin mode (progress -1) each onDraw draws a
 * 270-degree arc at rotation, advances rotation by 8 degrees and schedules the next frame, so the
 * view animates itself for as long as it is drawn. setProgress switches to a fixed arc starting at
 * the top and ends the frame loop, because that branch returns before postInvalidateOnAnimation.
 */
package com.evsatix.player.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vplayme.R;

/**
 * Round progress indicator. By default it spins (an arc turning round, changing colour each
 * turn); setProgress(p) instead shows a still arc for p (0..1) of the way.
 */
public class CircleProgressBar extends View {

    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors;
    /**
     * A negative value means spin mode; setProgress clamps to 0..1, so any value it sets is
     * non-negative.
     */
    private float progress = -1f;
    private float rotation;
    /**
     * Completed turns, used modulo the colour count, so with three colours the arc cycles through
     * them one per turn.
     */
    private int turns;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        colors = new int[]{getResources().getColor(R.color.app_color_1)};
    }

    public void setColorSchemeColors(int... colors) {
        // Null or empty arrays are ignored, so colors always has at least one entry for onDraw to
        // index.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    /** Shows a still arc for this part (0..1) of a full turn. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Turns the arc round until setProgress is called. */
    public void spin() {
        // invalidate restarts the frame loop that the fixed-arc branch had ended.
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke width is subtracted to keep the stroke inside the view. E.g. 40dp at density
        // 2 is 80 px, giving a radius of 40 - 6 = 34 px.
        float radius = Math.min(width, height) / 2f - paint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (progress >= 0) {
            paint.setColor(colors[0]);
            canvas.drawArc(arcBounds, -90, 300 * progress, false, paint);
            return;
        }
        paint.setColor(colors[turns % colors.length]);
        canvas.drawArc(arcBounds, rotation, 270, false, paint);
        // At 8 degrees a frame, a full turn takes 45 frames before turns advances.
        rotation += 8;
        if (rotation >= 360) {
            rotation -= 360;
            turns++;
        }
        postInvalidateOnAnimation();
    }
}

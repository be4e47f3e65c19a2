/*
 * Draws a grey track filled from the left in the app colour by the ratio of progress to max. Each
 * setter stores its value and triggers a redraw, so max and progress can be set in either order.
 */
package com.evsatix.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vplayme.R;

/**
 * Flat horizontal bar filled for progress / max (values may be byte counts).
 */
public class Progressbar extends View {

    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private long max = 100;
    private long progress;

    public Progressbar(Context context) {
        this(context, null);
    }

    public Progressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(getResources().getColor(R.color.app_color_1));
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // A max of zero or less, or no progress, leaves only the track, which also avoids dividing
        // by zero.
        if (max > 0 && progress > 0) {
            // Progress above max fills the whole width. For example, 30 of 100 on a 200-px bar
            // fills 60 px. The ratio is taken in float, so very large byte counts lose some
            // precision.
            float filled = getWidth() * Math.min(1f, progress / (float) max);
            canvas.drawRect(0, 0, filled, getHeight(), progressPaint);
        }
    }
}

// Stand-in for the maker's private common library (com.evsatix.common): an ImageView that shows its image cropped to a circle.
package com.evsatix.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Whatever drawable is set (resource, bitmap, Glide drawable, animated transition) is drawn
 * center-cropped into an offscreen bitmap the size of the content area, and that bitmap is painted
 * as a circle of diameter min(width, height) centred in the view, inside the padding.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect savedBounds = new Rect();
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            if (buffer != null) {
                buffer.recycle();
            }
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        buffer.eraseColor(Color.TRANSPARENT);

        // Center-crop the drawable into the w x h buffer, then put its bounds back.
        savedBounds.set(drawable.getBounds());
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, w, h);
        } else {
            float scale = Math.max(w / (float) dw, h / (float) dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (w - sw) / 2;
            int top = (h - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        }
        drawable.draw(bufferCanvas);
        drawable.setBounds(savedBounds);

        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (buffer != null) {
            paint.setShader(null);
            buffer.recycle();
            buffer = null;
            bufferCanvas = null;
        }
    }
}

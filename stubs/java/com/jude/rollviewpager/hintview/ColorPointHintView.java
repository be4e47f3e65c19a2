// Stand-in for the RollViewPager library (com.jude.rollviewpager): a small auto-rolling pager written for this app.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/** Row of round dots, one per page; the current page's dot has the focus colour. */
public class ColorPointHintView extends LinearLayout implements HintView {

    private static final int DOT_DP = 6;
    private static final int GAP_DP = 3;

    private final int focusColor;
    private final int normalColor;
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setup();
    }

    public ColorPointHintView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ColorPointHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.focusColor = Color.WHITE;
        this.normalColor = 0x88FFFFFF;
        setup();
    }

    private void setup() {
        setOrientation(HORIZONTAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        current = -1;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int size = dp(DOT_DP);
        int gap = dp(GAP_DP);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, 0, gap, 0);
            dot.setBackground(makeDot(normalColor));
            addView(dot, lp);
        }
    }

    @Override
    public void setCurrent(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (current >= 0 && current < count) {
            getChildAt(current).setBackground(makeDot(normalColor));
        }
        current = ((position % count) + count) % count;
        getChildAt(current).setBackground(makeDot(focusColor));
    }

    private static GradientDrawable makeDot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the ImmerseLayout library (com.monke.immerselayout): a FrameLayout written for this app.
package com.monke.immerselayout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout for screens drawn under a translucent status bar: its top padding is raised by the
 * status bar height so the content starts below the bar.
 */
public class ImmerseFrameLayout extends FrameLayout {

    public ImmerseFrameLayout(Context context) {
        this(context, null);
    }

    public ImmerseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight(context),
                    getPaddingRight(), getPaddingBottom());
        }
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

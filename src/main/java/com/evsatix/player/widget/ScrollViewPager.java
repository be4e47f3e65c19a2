/*
 * Adds no behaviour of its own: both constructors pass straight to ViewPager, so paging, adapters
 * and listeners work as in the base class.
 */
package com.evsatix.player.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that the welcome screen scrolls on a timer.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

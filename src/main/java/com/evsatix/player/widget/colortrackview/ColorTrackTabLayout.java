/*
 * Thin adapter over CPagerSlidingTabStrip: the TabLayout-style methods below forward to the
 * strip's own setters, so the behaviour lives in that class.
 */
package com.evsatix.player.widget.colortrackview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evsatix.player.widget.CPagerSlidingTabStrip;

/**
 * Scrolling tab row for a ViewPager whose tab texts track the swipe in colour. Tabs keep their own
 * width; getChildAt(0) is the row of tabs.
 */
public class ColorTrackTabLayout extends CPagerSlidingTabStrip {

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpandTabs(false);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    public void setTabPaddingLeftAndRight(int left, int right) {
        setTabPadding(left, right);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        setIndicatorHeight(height);
    }

    /** Selects the page at this position; a position outside the pages is ignored. */
    public void setCurrentItem(int position) {
        // Works only after setupWithViewPager; before that, or with no adapter, the call does
        // nothing. With five pages, 4 is selected while 5 or -1 is ignored.
        ViewPager pager = getViewPager();
        if (pager != null && pager.getAdapter() != null && position >= 0
                && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position);
        }
    }
}

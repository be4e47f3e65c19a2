// Stand-in for the RollViewPager library (com.jude.rollviewpager): a small auto-rolling pager written for this app.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages are plain Views made by {@link #getView(ViewGroup, int)}; a page is built
 * anew each time the pager needs it, and every data change rebuilds all pages.
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    /** Makes the View of page {@code position}; the caller adds it to {@code container}. */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getView(container, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

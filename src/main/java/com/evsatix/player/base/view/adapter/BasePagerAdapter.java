/*
 * Supplies the count, the view identity check and page removal, so a subclass only has to build
 * pages.
 */
package com.evsatix.player.base.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of items, one page view per item. Subclasses build and add the page in
 * instantiateItem and return the page view itself.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> ads;

    public BasePagerAdapter(Context context, List<T> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager, not an error.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast throws if a subclass returned any other key object.
        container.removeView((View) object);
    }
}

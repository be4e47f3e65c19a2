/*
 * Supplies a fixed pair of pages to a ViewPager. The page titles fall back to string resources
 * until a title list is set.
 */
package com.evsatix.player.own.views.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vplayme.R;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment;

import java.util.List;

/**
 * The download screen's two pages: downloading and downloaded. The tab titles carry the counts
 * once setTitles has given them. It extends FragmentPagerAdapter directly: the screen finds the
 * pages through that class's fragment tags.
 */
public class DownLoadPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private List<String> titles;

    public DownLoadPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the downloading page and every other position is the downloaded page.
        // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
        return position == 0 ? new DownLoadingFragment() : new DownLoadedFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // A title list that has been set needs at least two entries, one per page, or this
            // throws.
            return titles.get(position);
        }
        return context.getString(position == 0 ? R.string.downloading : R.string.downloaded);
    }
}

/*
 * Pager adapter that builds a new HotVideoFragment for each page, using the argument Bundle at
 * that index, and titles the page with the channel's name. The page count follows the channel
 * list, so the bundle list needs at least as many entries as there are channels.
 */
package com.evsatix.player.player.views.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;

import java.util.List;

public class ChannelBundleAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private int pageCount;
    private List<Bundle> bundles;
    private List<ChannelItem> channels;
    private boolean[] pageFlags;

    public ChannelBundleAdapter(FragmentManager fm, List<Bundle> bundles, List<ChannelItem> channelItems) {
        super(fm);
        this.fragmentManager = fm;
        this.bundles = bundles;
        this.channels = channelItems;
    }

    /**
     * Only swaps the lists; the caller must then call notifyDataSetChanged so the pager picks them
     * up.
     */
    public void updatePages(List<Bundle> bundles, List<ChannelItem> channelItems) {
        this.bundles = bundles;
        this.channels = channelItems;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = bundles.get(position);
        HotVideoFragment fragment = HotVideoFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels == null ? "" : channels.get(position).getName();
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on each data change, so new
     * bundles take effect at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

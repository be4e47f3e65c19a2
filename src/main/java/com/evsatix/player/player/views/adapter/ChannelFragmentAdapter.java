/*
 * Pager adapter over prebuilt fragments: page i returns fragment i and is titled with channel i's
 * name. The page count follows the channel list, so the fragment list needs at least that many
 * entries.
 */
package com.evsatix.player.player.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evsatix.player.bean.ChannelItem;

import java.util.List;

public class ChannelFragmentAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private int pageCount;
    private List<Fragment> fragments;
    private List<ChannelItem> channels;
    private boolean[] pageFlags;

    public ChannelFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<ChannelItem> channelItems) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.channels = channelItems;
    }

    /**
     * Only swaps the lists; notifyDataSetChanged must follow for the pager to show them.
     */
    public void updatePages(List<Fragment> fragments, List<ChannelItem> channelItems) {
        this.fragments = fragments;
        this.channels = channelItems;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels == null ? "" : channels.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and re-add every page on each data change.
        return POSITION_NONE;
    }
}

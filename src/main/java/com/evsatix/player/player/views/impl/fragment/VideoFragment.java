/*
 * Shows video channels as tabs over a pager, with a fixed hot tab first and further channels added
 * only when a stored flag allows it. onLazyLoad seeds the displayed list with the hot channel,
 * then either passes cached channels from the config to showChannels or asks the presenter to load
 * them. The presenter answers through showChannels or showChannelsEmpty, and both end in
 * setupViewPager, which builds one page per displayed channel. The category icon opens a category
 * page, and its result selects a tab by channel number through selectChannel.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.player.presenter.EpisodesPresenter;
import com.evsatix.player.player.presenter.ChannelPresenter;
import com.evsatix.player.player.views.ChannelView;
import com.evsatix.player.player.views.adapter.ChannelBundleAdapter;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.evsatix.player.widget.colortrackview.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoFragment extends BaseFragment<EpisodesPresenter> implements ChannelView {

    @BindView(R.id.tab)
    ColorTrackTabLayout tab;
    @BindView(R.id.mViewPager)
    ViewPager mVp;
    @BindView(R.id.icon_category)
    ImageView iconCategory;

    private View rootView;
    private ChannelBundleAdapter pagerAdapter;
    private ConfigManager configManager;
    private int fbAuditFlag;

    private final int hotFlagPosition = 1;
    /** Request code of the category page, whose "More" returns the category id as "data". */
    private static final int REQUEST_VIDEO_TYPE = 1;
    /**
     * channelList keeps every channel received so far. displayedChannels is what the tabs show,
     * and it starts with the hot channel once onLazyLoad has run.
     */
    private List<ChannelItem> channelList = new ArrayList<>();
    private List<ChannelItem> displayedChannels = new ArrayList<>();

    @Inject
    ChannelPresenter presenter;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected void inject() {
        //子类重写
        injector.injectVideoFragment(this);
        // Copied from the injected field after injection, so base-class calls through mPresenter
        // reach the channel presenter.
        mPresenter = presenter;
    }

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.activity_video_list, container, false);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        configManager = ConfigManager.getInstance(getActivity());
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        iconCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), VideoTypeActivity.class), REQUEST_VIDEO_TYPE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result carrying data changes the tab; a cancelled category page leaves
        // the current selection as it is.
        if (requestCode == REQUEST_VIDEO_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            selectChannel(data.getStringExtra("data"));
        }
    }

    @Override
    protected void onLazyLoad() {
        // The hot channel is put in first, so it stays at position 0 however the remaining
        // channels arrive.
        addHotChannel();
        // A non-empty cache parsed from the config skips presenter.loadChannels; an empty or null
        // cache falls back to it, and its answer comes back through the view methods.
        List<ChannelItem> channelsCache = presenter.parseChannels(configManager);
        if (channelsCache != null && channelsCache.size() > 0) {
            showChannels(channelsCache);
        } else {
            presenter.loadChannels(configManager);
        }

    }

    private void addHotChannel() {
        ChannelItem hotChannel = new ChannelItem();
        hotChannel.setName(getString(R.string.mainfragment_hot_title));
        hotChannel.setChannelNum("recomanded");
        // Clearing first keeps repeated lazy loads from stacking several hot tabs.
        displayedChannels.clear();
        displayedChannels.add(hotChannel);
    }

    private void setupViewPager() {
        ArrayList<Bundle> list = new ArrayList<>();
        Bundle bundle;
        int bundleCount = displayedChannels.size();
        // Each page gets a Bundle with the channel's display name under "name" and its channel
        // number under "id", in the same order as the tabs.
        for (int i = 0; i < bundleCount; i++) {
            bundle = new Bundle();
            bundle.putString("name", displayedChannels.get(i).getName());
            bundle.putString("id", displayedChannels.get(i).getChannelNum());
            list.add(bundle);
        }
        pagerAdapter = new ChannelBundleAdapter(getActivity().getSupportFragmentManager(), list, displayedChannels);
        mVp.setAdapter(pagerAdapter);
        mVp.setOnPageChangeListener(onPageChangeListener);
        tab.setTabPaddingLeftAndRight(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
        tab.setupWithViewPager(mVp);
        // Posted, so the width is computed on a later pass of the UI thread instead of during
        // setup.
        tab.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup slidingTabStrip = (ViewGroup) tab.getChildAt(0);
                // slidingTabStrip左边 不算icon加长的宽度
                slidingTabStrip.setMinimumWidth(0);
                // measure(0, 0) uses an unspecified measure spec, so the strip reports its natural
                // width. With a 600 px strip and a 48 px icon, the minimum width becomes 648 px.
                slidingTabStrip.measure(0, 0);
                slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth() + iconCategory.getMeasuredWidth());
            }
        });
        // A zero indicator height hides the underline under the selected tab.
        tab.setSelectedTabIndicatorHeight(0);
    }


    @Override
    public void showChannels(List<ChannelItem> channels) {

        // Null or empty input leaves the tabs unchanged. Note that removeAll below also edits the
        // caller's list.
        if (channels == null || channels.isEmpty()) return;

        // Incoming channels equal to ones already held are dropped, so repeated deliveries do not
        // duplicate entries in channelList.
        channels.removeAll(channelList);
        channelList.addAll(channels);
        // 填充 tab的 title
        showChannelsEmpty();
    }

    @Override
    public void showChannelsEmpty() {

        // The flag is read on every call, so a change takes effect at the next channel delivery;
        // with any value other than 1, only the hot tab is shown.
        fbAuditFlag = SharedPrefs.getInt(getContext(),
                "config", "fbAuditFlag", 0);

        if (fbAuditFlag == 1)// 标志为1时追加其它频道
            appendNewChannels();

        setupViewPager();
    }

    /**
     * 将其它频道追加到列表中
     */
    private void appendNewChannels() {
        // Copies channelList, removes what is already displayed and appends the rest, so calling
        // it again adds nothing twice.
        if (!channelList.isEmpty()) {
            List<ChannelItem> newChannels = new ArrayList<>();
            newChannels.addAll(channelList);
            newChannels.removeAll(displayedChannels);
            displayedChannels.addAll(newChannels);
        }
    }

    /**
     * 根据频道 编号id 定位选中某个 频道
     *
     * @param channelNum 频道编号
     */
    public void selectChannel(String channelNum) {
        int selectPosition = -1;
        int channelSize = displayedChannels.size();
        // The comparison ignores case and the loop does not stop early, so the last matching
        // channel wins; without a match the position stays -1.
        for (int i = 0; i < channelSize; ++i) {
            if(channelNum.equalsIgnoreCase(displayedChannels.get(i).getChannelNum()))
                selectPosition = i;
        }
        tab.setCurrentItem(selectPosition);
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}

/*
 * Shows a bottom-anchored dialog that splits the episode range held in EpisodePager's static
 * fields into fixed-size pages. Each page becomes one EpisodesFragment in a ViewPager, with range
 * titles in a ColorTrackTabLayout. onCreateView runs initView, which inflates the layout and binds
 * the close row. It then runs initData, which builds one ChannelItem per page and calls
 * initFragment to turn them into fragments and wire the pager and tabs. Episode taps and close-row
 * taps both go to the listener given to setOnItemClickLitener, so it must be set before the user
 * can tap.
 */
package com.evsatix.player.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.player.helper.EpisodePager;
import com.evsatix.player.player.views.adapter.ChannelFragmentAdapter;
import com.evsatix.player.player.views.impl.fragment.EpisodesFragment;
import com.evsatix.player.widget.colortrackview.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomEpisodesViewPageDialog extends BaseDialogFragment {

    private View view;

    private LinearLayout llAllEpisodesClose;
    /**
     * Receives both episode clicks from every page and clicks on the close row.
     */
    public OnPopuItemClickLitener mOnItemClickLitener;
    ImageView iconCategory;
    /**
     * Copied from EpisodePager.rangeSize on each initData call.
     */
    private int totalVideoCount = 0;
    private List<LinkItemlBean> allVideoItem;
    /**
     * One ChannelItem per page, cleared and rebuilt in initData, and handed to
     * ChannelFragmentAdapter with fragments, index for index.
     */
    private List<ChannelItem> userChannelList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ChannelFragmentAdapter mTitlePagerAdapter;
    private ViewPager mVp;
    private ColorTrackTabLayout tab;
    public interface OnPopuItemClickLitener {
        void onPopuItemClick(View view, int position, LinkItemlBean bean);
        void onClick(View view);
    }

    public static BottomEpisodesViewPageDialog newInstance() {
        return new BottomEpisodesViewPageDialog();
    }

    /**
     * Runs each time the dialog starts, so the window is always set to the full display width,
     * 437dp high, pinned to the bottom edge, with the bottom popup animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得窗口管理
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        // 获取窗口参数
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        p.height = DensityUtils.dp2px(437);
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.Apopupwindow_bottom;
        window.setAttributes(p);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater);
        initData();
        return view;
    }

    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        // 点击完回退键之后监听事件.
        if (keyCode == KeyEvent.KEYCODE_BACK && isAdded()) {
            dismiss();
        }
    }


    public void show(FragmentManager fragmentManager) {

        super.show(fragmentManager, this.getClass().getSimpleName());

    }

    /**
     * Posts the real dismiss 500 ms later on the main looper, so callers such as onBackPressed
     * return at once and the dialog stays up for half a second.
     */
    @Override
    public void dismiss() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                BottomEpisodesViewPageDialog.super.dismiss();
            }
        },500);
    }

    private void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.popup_window_ep_view_page_bottom, null);
        llAllEpisodesClose = view.findViewById(R.id.ll_all_episodes_close);
        tab = (ColorTrackTabLayout) view.findViewById(R.id.tab);
        mVp = (ViewPager) view.findViewById(R.id.mViewPager);
        iconCategory = (ImageView) view.findViewById(R.id.icon_category);
        bindEvent();
    }

    /**
     * Page count is rangeSize divided by pageSize, rounded up. With rangeSize 95 and pageSize 20,
     * 95 / 20 is 4 with remainder 15, giving 5 pages. With rangeStart 1, page 0 is "1-20" and page
     * 4 starts at 81.
     */
    private void initData() {
        userChannelList.clear();
        totalVideoCount = EpisodePager.rangeSize;
        int pageCount = totalVideoCount / EpisodePager.pageSize;
        if (totalVideoCount % EpisodePager.pageSize != 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            ChannelItem channelItem = new ChannelItem();
            int start = EpisodePager.rangeStart + i * EpisodePager.pageSize;
            int end = EpisodePager.rangeStart + (i + 1) * EpisodePager.pageSize - 1;
            // Clamps only the last page. In the example, page 4 would end at 100, so with rangeEnd
            // 95 its title becomes "81-95".
            if (end > EpisodePager.rangeEnd) {
                end = EpisodePager.rangeEnd;
            }
            channelItem.setName(start + "-" + end);
            channelItem.setStart(start);
            channelItem.setEnd(end);
            // The channel id is the page's position in the pager.
            channelItem.setChannelid(i);
            userChannelList.add(channelItem);
        }//end for
        initFragment();
    }

    /**
     * Builds one fragment per ChannelItem, passing its start, end and page index as arguments. The
     * pager, tabs and adapter are set up only after every fragment exists.
     */
    private void initFragment() {
        fragments.clear();// 清空
        for (int i = 0, size = userChannelList.size(); i < size; i++) {
            Bundle mData = new Bundle();
            mData.putInt("start", userChannelList.get(i).getStart());
            mData.putInt("end", userChannelList.get(i).getEnd());
            mData.putInt("index", i);
            EpisodesFragment mFragment = EpisodesFragment.newInstance();

            mFragment.setOnItemClickListener(new EpisodesFragment.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position,LinkItemlBean bean) {
                    // Forwards the fragment's click unchanged to the dialog's listener.
                    mOnItemClickLitener.onPopuItemClick(view, position, bean);
                }
            });

            mFragment.setArguments(mData);
            fragments.add(mFragment);
        }
        mTitlePagerAdapter = new ChannelFragmentAdapter(getChildFragmentManager(), fragments, userChannelList);
        // Uses the page count as the offscreen limit, so every page fragment stays alive once
        // created and is not rebuilt on swipe.
        mVp.setOffscreenPageLimit(userChannelList.size());
        mVp.setAdapter(mTitlePagerAdapter);
        tab.setTabPaddingLeftAndRight(DensityUtils.dp2px(10), DensityUtils.dp2px(10));
        tab.setupWithViewPager(mVp);
        // Opens on the page that EpisodePager.getSelectedPageIndex() reports.
        tab.setCurrentItem(EpisodePager.getSelectedPageIndex());
        // Posted so it runs after layout, when iconCategory has a measured width. The strip's
        // minimum is reset to 0 and it is measured unconstrained. The minimum is then set to its
        // natural width plus the icon's width.
        tab.post(()->{
            ViewGroup mTabStrip = (ViewGroup) tab.getChildAt(0);
            mTabStrip.setMinimumWidth(0);
            mTabStrip.measure(0,0);
            mTabStrip.setMinimumWidth(mTabStrip.getMeasuredWidth() + iconCategory.getMeasuredWidth());
        });
        // A height of 0 hides the selected-tab underline.
        tab.setSelectedTabIndicatorHeight(0);
    }

    private void bindEvent() {
        // Only reports the click; closing the dialog is left to the listener.
        llAllEpisodesClose.setOnClickListener(v -> {
            mOnItemClickLitener.onClick(v);
        });
    }

    public void setOnItemClickLitener(OnPopuItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}

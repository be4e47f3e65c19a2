/*
 * Shows a bottom popup that splits an episode range into fixed-size tabs, each backed by a
 * HotVideoFragment page in a ViewPager linked to a ColorTrackTabLayout. The constructor order
 * matters. initView inflates the layout and finds the views. initData then builds the range list,
 * the fragments and the pager on top of those views. initPopuView last dims the activity, installs
 * the content and sizes the window. The ranges come from the videoStart, videoEnd and pageSize
 * fields. Taps on the close row and adapter callbacks go to the one registered listener.
 */
package com.evsatix.player.widget.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.player.views.adapter.ChannelFragmentAdapter;
import com.evsatix.player.player.views.adapter.LinkEpisodeAdapter;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;
import com.evsatix.player.widget.colortrackview.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomEpisodesViewPagePopupwindow extends PopupWindow implements LinkEpisodeAdapter.LinkEpisodeClickListener {

    /**
     * Held as VideoDetailsActivity rather than Context, because both its window and its support
     * fragment manager are needed.
     */
    private VideoDetailsActivity activity;
    private View view;
    private LinearLayout llAllEpisodesClose;

    private List<LinkItemlBean> allVideoItem;
    private OnPopuItemClickLitener mOnItemClickLitener;
    private ChannelFragmentAdapter mTitlePagerAdapter;
    private ViewPager mVp;
    ImageView iconCategory;
    private ColorTrackTabLayout tab;




    /**
     * Recomputed in initData as an inclusive count, videoEnd minus videoStart plus one.
     */
    private int totalVideoCount = 0;
    /**
     * videoStart and videoEnd are both inclusive bounds. pageSize is the number of episodes in
     * each tab.
     */
    private int videoStart = 1;
    private int videoEnd = 150;
    private int pageSize = 50;
    /**
     * One ChannelItem per tab, in tab order. Fragment i belongs to item i.
     */
    private List<ChannelItem> userChannelList = new ArrayList<ChannelItem>();

    /**
     * Kept parallel to userChannelList, index for index, for the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * initView must run before initData, which uses mVp, tab and iconCategory. initPopuView needs
     * the inflated view for setContentView.
     */
    public BottomEpisodesViewPagePopupwindow( VideoDetailsActivity activity, List<LinkItemlBean> allVideoItem) {
        this.activity = activity;
        this.allVideoItem = allVideoItem;
        initView();
        initData();
        initPopuView();
    }

    /**
     * Dims the activity to 0.7 alpha at construction. The dismiss listener registered below sets
     * it back to 1.
     */
    private void initPopuView() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);


        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });


        // The content view is the one inflated earlier in initView.
        setContentView(view);
        setFocusable(true);

        setAnimationStyle(R.style.Apopupwindow_bottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(DensityUtils.dpToPx(437f));


        bindEvent();

    }

    private void bindEvent() {
        llAllEpisodesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener. The popup does not dismiss itself here.
                mOnItemClickLitener.onClick(view);
            }
        });

    }

    @Override
    public void onItemClick(View view,int position,LinkItemlBean bean) {
        // Passes an episode tap on to the listener unchanged.
        mOnItemClickLitener.onPopuItemClick(view,position,bean);
    }


    public interface OnPopuItemClickLitener {
        void onPopuItemClick(View view,int position,LinkItemlBean bean);

        void onClick(View view);
    }

    public void setOnItemClickLitener(OnPopuItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Inflates the pager layout and caches the close row, tab layout, pager and category icon for
     * the later steps.
     */
    private void initView() {
        view = LayoutInflater.from(activity).inflate(
                R.layout.popup_window_ep_view_page_bottom, null);
        llAllEpisodesClose = view.findViewById(R.id.ll_all_episodes_close);
        tab =  view.findViewById(R.id.tab);
        mVp = (ViewPager) view.findViewById(R.id.mViewPager);
        iconCategory = view.findViewById(R.id.icon_category);
        bindEvent();
    }

    private void initData() {

        // With videoStart 1, videoEnd 150 and pageSize 50, the count is 150 (both ends count), which
        // gives the tabs "1-50", "51-100" and "101-150". A remainder smaller than pageSize gets no
        // tab.
        totalVideoCount = videoEnd - videoStart + 1;
        int totalPageCount = totalVideoCount / pageSize;
        for (int i = 0; i < totalPageCount; i++) {
            ChannelItem item = new ChannelItem();
            // Worked for i = 2 with the default fields: start = 2*50+1 = 101 and end = 3*50+1-1 =
            // 150. The range is inclusive at both ends.
            int start = i * pageSize + videoStart;
            int end = (i + 1) * pageSize + videoStart - 1;
            item.setName(start + "-" + end);
            item.setStart(start);
            item.setEnd(end);
            // The channel id is the zero-based tab index. It reaches the fragment as the "id"
            // argument.
            item.setChannelid(i);
            userChannelList.add(item);
        }

        initFragment();
    }

    private void initFragment() {
        // Clearing keeps the fragment list aligned one-to-one with userChannelList.
        fragments.clear();
        int count = userChannelList.size();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            // Each fragment gets its tab label as "text" and its tab index as "id".
            data.putString("text", userChannelList.get(i).getName());
            data.putInt("id", userChannelList.get(i).getChannelid());
            HotVideoFragment fragment = HotVideoFragment.newInstance();
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        // ViewPage数据适配器
        mTitlePagerAdapter = new ChannelFragmentAdapter(activity
                .getSupportFragmentManager(), fragments, userChannelList);
        // The offscreen limit equals the tab count, so every page stays alive. With the default
        // three tabs, all three fragments are kept.
        mVp.setOffscreenPageLimit(userChannelList.size());
        mVp.setAdapter(mTitlePagerAdapter);
        // pageListener's callbacks have empty bodies, so page changes trigger nothing extra here.
        mVp.setOnPageChangeListener(pageListener);


        // 关联ViewPager和TabLayout
        tab.setTabPaddingLeftAndRight(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f));
        tab.setupWithViewPager(mVp);//此方法就是让tablayout和ViewPager联动
        tab.post(new Runnable() {//标签栏的最小宽度为标签宽度加上分类图标宽度
            @Override
            public void run() {
                // Posted so that it runs after the tab layout is attached. The code treats the
                // layout's first child as the strip that holds the tabs. The minimum width is
                // reset to 0 before measuring, so the old minimum cannot inflate the measured
                // width. measure(0, 0) passes unspecified specs, so the strip reports its natural
                // width.
                ViewGroup slidingTabStrip = (ViewGroup) tab.getChildAt(0);
                slidingTabStrip.setMinimumWidth(0);
                slidingTabStrip.measure(0,0);
                slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth() + iconCategory.getMeasuredWidth());
            }
        });
        // 隐藏默认的下标线
        tab.setSelectedTabIndicatorHeight(0);
    }

    /**
     * Public and non-final, and registered on the pager in initFragment. All three methods do
     * nothing.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {


        }
    };
}

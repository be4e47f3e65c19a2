/*
 * Shows a three-page swipeable introduction and then opens MainActivity. initViews builds the page
 * views into the pages list, which the inner adapter serves to the ViewPager by index, and then
 * adds one indicator image per page. initListeners keeps the indicators and each page's
 * onShow/onHide calls in step with the selected page. The pages list must be filled before the
 * adapter is set and before addTabIndicators runs, since both read its size. The back key does not
 * leave the guide; the final page's listener opens MainActivity and finishes.
 */
package com.evsatix.player.player.views.impl.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.MainActivity;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.guide.GuideView_guide_1;
import com.evsatix.player.guide.GuideView_guide_2;
import com.evsatix.player.guide.GuideView_guide_final;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<PresenterContract> implements BaseView
{
    private GuidePagerAdapter pagerAdapter;
    /**
     * The three page views are kept as fields so page selection and resetPages can call
     * onShow/onHide on each one directly.
     */
    private GuideView_guide_1 firstGuide;
    private GuideView_guide_2 secondGuide;
    private GuideView_guide_final finalGuide;

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.viewpager_tabs) LinearLayout viewPagerTabs;
    /**
     * Page views in pager order. The adapter, the indicator count and the last-page test in
     * onPageSelected all read this list.
     */
    private List < View > pages  = new ArrayList < View > ();

    @Override
    protected void bindViews() {
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        firstGuide = new GuideView_guide_1(this);
        pages.add(firstGuide);

        secondGuide = new GuideView_guide_2(this);
        pages.add(secondGuide);

        finalGuide = new GuideView_guide_final(this);
        // Finishing right after starting MainActivity takes the guide off the back stack, so back
        // from the main screen does not return here.
        finalGuide.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
        pages.add(finalGuide);

        // This block must follow the three pages.add calls: the adapter's count and the number of
        // indicators both come from the list.
        pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        addTabIndicators();
    }

    @Override
    protected void resetPages() {
        super.resetPages();
        // The page states are set here directly rather than left to the page-change listener, so
        // page 0 ends up shown and the others hidden.
        viewPager.setCurrentItem(0);
        firstGuide.onShow();
        secondGuide.onHide();
        finalGuide.onHide();
    }

    private void addTabIndicators()
    {
        // Each indicator is 3dp wide and 22dp tall, with 10dp on both sides. One params object is
        // shared by every indicator.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(3.0F), DensityUtils.dp2px(22.0F));
        tabParams.setMargins(DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(10.0F), 0);

        // One image per page, so three pages give three indicators, all starting with the normal
        // image.
        for (int i = 0; i < pages.size(); i++)
        {
            ImageView tab = new ImageView(this);
            tab.setImageResource(R.drawable.icon_lunbo_nor);
            tab.setLayoutParams(tabParams);
            viewPagerTabs.addView(tab);
        }

        // The first indicator starts selected, to match the pager's first page.
        ImageView selectedTab = (ImageView) viewPagerTabs.getChildAt(0);
        selectedTab.setImageResource(R.drawable.icon_lunbo_sel);
    }

    @Override
    protected void initListeners()
    {
        super.initListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last page (index 2 of three) hides the strip. On any other page, the
                // indicator at that index gets the selected image and the rest get the normal one;
                // for example, position 1 selects the second image.
                if (position == pages.size() - 1) { // if it's final page
                    viewPagerTabs.setVisibility(View.INVISIBLE);
                } else {
                    viewPagerTabs.setVisibility(View.VISIBLE);
                    for (int i = 0; i < viewPagerTabs.getChildCount(); i++) {
                        if (i == position) {
                            ImageView tab = (ImageView) viewPagerTabs.getChildAt(i);
                            tab.setImageResource(R.drawable.icon_lunbo_sel);
                        } else {
                            ImageView tab = (ImageView) viewPagerTabs.getChildAt(i);
                            tab.setImageResource(R.drawable.icon_lunbo_nor);
                        }
                    }
                }
                // The cases are the fixed indices 0 to 2 of the three pages added in initViews, so
                // a change in page count needs matching cases here.
                switch (position) {
                    case 0:
                        firstGuide.onShow();
                        secondGuide.onHide();
                        finalGuide.onHide();
                        break;
                    case 1:
                        secondGuide.onShow();
                        firstGuide.onHide();
                        finalGuide.onHide();
                        break;
                    case 2:
                        finalGuide.onShow();
                        firstGuide.onHide();
                        secondGuide.onHide();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it does not finish the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prebuilt views in pages instead of creating new ones. Each view is its own key
     * object, which is why isViewFromObject compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // An exception from addView, such as the view already having a parent, is printed, and
            // the same view is still returned as the key.
            try
            {
                ((ViewPager) container).addView(pages.get(position));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The key object is the page view itself, so it can be removed from the pager
            // directly.
            try
            {
                ((ViewPager) container).removeView((View)object);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}

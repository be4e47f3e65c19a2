/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager attaches a page listener, and
 * notifyDataSetChanged rebuilds the tabs from the adapter. Page events only update currentPosition
 * and currentOffset and then call updateTabs. updateTabs recolours and centres the tabs, and
 * onDraw reads the same two fields to place the indicator between the current tab and the next.
 * The layout setters must be called before tabs are built, or in the case of padding, they also
 * restyle tabs that already exist.
 */
package com.evsatix.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vplayme.R;

/**
 * Tab row for a ViewPager: one tab per page title. Tapping a tab selects its page; the selected
 * tab's text takes the accent colour (blending while the pager is swiped) and an indicator line
 * slides under it. Tabs share the width equally; when they don't fit, the row scrolls.
 */
public class CPagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * This is the page at the left of a swipe, and the index into tabsContainer used for colouring
     * and drawing.
     */
    private int currentPosition;
    /**
     * This is the fraction from 0 to 1 moved toward page currentPosition + 1, and it is zero when
     * no swipe is under way.
     */
    private float currentOffset;
    private int indicatorHeight;
    private int tabPaddingLeft;
    private int tabPaddingRight;
    /**
     * Read only while the tabs are built: true gives equal weights, false sizes each tab to its
     * text.
     */
    private boolean expandTabs = true;
    private final int selectedColor;
    private final int normalColor = Color.parseColor("#757575");

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            updateTabs();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0f;
            updateTabs();
        }
    };

    public CPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public CPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets equal-weight tabs stretch across the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = getResources().getColor(R.color.app_color_1);
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = dp(2);
        tabPaddingLeft = tabPaddingRight = dp(12);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager stops its swipes from moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            // getPageTitle may return null, which leaves the tab blank.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPaddingLeft, 0, tabPaddingRight, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured index, and not the tab view, selects the page, so tabs stay
                    // correct after a rebuild.
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, expandTabs
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The restored position makes the right tab highlighted even when the pager was not on
        // page 0.
        currentPosition = pager == null ? 0 : pager.getCurrentItem();
        currentOffset = 0f;
        updateTabs();
    }

    protected void setExpandTabs(boolean expandTabs) {
        // This has no effect on tabs already built; the next notifyDataSetChanged applies it.
        this.expandTabs = expandTabs;
    }

    protected void setTabPadding(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        // Tabs that already exist are updated at once, and tabs built later read the stored
        // values.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(left, 0, right, 0);
        }
    }

    protected void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    protected ViewPager getViewPager() {
        return pager;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // For example, at position 1 with offset 0.25, tab 1 gets weight 0.75 and tab 2 gets
            // 0.25, so the colour moves between them. All other tabs get 0 and show the normal
            // colour.
            float weight = i == currentPosition ? 1f - currentOffset : i == currentPosition + 1 ? currentOffset : 0f;
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(blend(normalColor, selectedColor, weight));
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // This centres the current tab: a tab at left 300 and width 100 in a 400-wide strip
            // scrolls to 150. Negative targets are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // The indicator depends on the same fields, so the strip is redrawn.
        invalidate();
    }

    private static int blend(int from, int to, float weight) {
        float keep = 1f - weight;
        // Each channel is mixed linearly and then truncated. Weight 0 gives from and weight 1
        // gives to, and alpha is always opaque.
        return Color.rgb((int) (Color.red(from) * keep + Color.red(to) * weight),
                (int) (Color.green(from) * keep + Color.green(to) * weight),
                (int) (Color.blue(from) * keep + Color.blue(to) * weight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // There is nothing to draw with no tabs, a position past the last tab, or a zero height.
        if (indicatorHeight <= 0 || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            // The edges slide toward the next tab. Tab 100–200 and next 200–320 at offset 0.5 give
            // 150–260, so the width changes along with the position.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private int dp(int value) {
        // This converts density-independent pixels to physical pixels for this screen, truncating
        // the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

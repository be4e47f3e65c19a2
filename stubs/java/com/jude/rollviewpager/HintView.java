// Stand-in for the RollViewPager library (com.jude.rollviewpager): a small auto-rolling pager written for this app.
package com.jude.rollviewpager;

/** Page indicator shown by {@link RollPagerView}; implementations are Views. */
public interface HintView {

    /** Rebuilds the indicator for {@code length} pages, laid out with the given gravity. */
    void initView(int length, int gravity);

    /** Marks page {@code current} as the shown one. */
    void setCurrent(int current);
}

// Stand-in for the RollViewPager library (com.jude.rollviewpager): a small auto-rolling pager written for this app.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * FrameLayout holding a ViewPager that moves to the next page every play delay (wrapping to the
 * first after the last) and a dot hint along the bottom that follows the current page. Rolling
 * runs while the view is attached to a window, has more than one page and is not being touched.
 */
public class RollPagerView extends FrameLayout {

    private static final int DEFAULT_DELAY = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private HintView hintView;
    private int delay = DEFAULT_DELAY;
    private boolean attached;
    private boolean touching;
    private boolean paused;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshHint();
            schedule();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Layout attributes reach only FrameLayout; the library's rollviewpager_* attributes, such
        // as play delay and hint settings, are not read, so they must be set in code.
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
        setHintView(new ColorPointHintView(context, Color.WHITE, 0x88FFFFFF));
    }

    /** Milliseconds each page stays before the next one; 0 or less stops rolling. */
    public void setPlayDelay(int delayMs) {
        delay = delayMs;
        schedule();
    }

    /** Duration in milliseconds of the slide from one page to the next. */
    public void setAnimationDurtion(final int durationMs) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(getContext(), durationMs));
        } catch (Exception e) {
            // Keep the pager's own scroll speed if its scroller cannot be replaced.
        }
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        viewPager.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(dataObserver);
        }
        refreshHint();
        schedule();
    }

    /** Replaces the page indicator; a HintView that is a View is shown along the bottom. */
    public void setHintView(HintView hint) {
        if (hintView instanceof View) {
            removeView((View) hintView);
        }
        hintView = hint;
        if (hint instanceof View) {
            addView((View) hint, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        refreshHint();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Stops rolling until {@link #resume()}. */
    public void pause() {
        paused = true;
        schedule();
    }

    public void resume() {
        paused = false;
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            schedule();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private boolean canRoll() {
        return attached && !touching && !paused && delay > 0 && pageCount() > 1;
    }

    private void schedule() {
        handler.removeCallbacks(roll);
        if (canRoll()) {
            handler.postDelayed(roll, delay);
        }
    }

    private void refreshHint() {
        if (hintView == null) {
            return;
        }
        int count = pageCount();
        hintView.initView(count, Gravity.CENTER);
        if (count > 0) {
            hintView.setCurrent(viewPager.getCurrentItem());
        }
        if (hintView instanceof View) {
            ((View) hintView).setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    /** Scroller that ignores the pager's computed duration and uses a fixed one. */
    private static final class FixedDurationScroller extends Scroller {

        private static final Interpolator EASE_OUT = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                float u = t - 1f;
                return u * u * u * u * u + 1f;
            }
        };

        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, EASE_OUT);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}

/*
 * Moves the header and the content by one pixel offset, which three things change: finger drags in
 * onTouchEvent, a ValueAnimator in animateOffsetTo, and onLayout, which places both children from
 * that offset. onInterceptTouchEvent decides whether a downward gesture becomes a pull, and asks
 * the RefreshRecyclerHandler whether the content is at its top. startRefresh and the posted
 * completeRunnable switch the refreshing flag and tell every UIHandler. Because of this, the
 * header view and the handler see one begin, and then one complete, for each refresh.
 */
package com.evsatix.player.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: one content child (from the layout) and a header view set with
 * setHeaderView. Dragging the content down while the handler allows it pulls the header out;
 * releasing past the refresh distance (header height x ratio) starts a refresh, which calls the
 * handler's onRefreshBegin once and keeps the header open until refreshComplete().
 */
public class RefreshFrameLayout extends ViewGroup {

    /** Told about the header's pull position and the refresh states (e.g. the header view). */
    public interface UIHandler {
        /** The header is out by this fraction of the refresh distance (0 closed, 1 refreshes). */
        void onUIPositionChange(float percent);

        void onUIRefreshBegin();

        void onUIRefreshComplete();
    }

    private View headerView;
    private RefreshRecyclerHandler ptrHandler;
    private final List<UIHandler> uiHandlers = new ArrayList<>();

    /**
     * The finger distance is divided by this value, so a 170px drag moves the header 100px.
     */
    private float resistance = 1.7f;
    /**
     * With a header 100px high, the pull must reach 120px before a refresh starts.
     */
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int loadingMinTime = 500;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;
    private boolean disableWhenHorizontalMove;
    private boolean pinContent;

    /**
     * A finger must move more than this many pixels before a gesture counts as horizontal or as a
     * pull.
     */
    private final int touchSlop;
    /** How far the header is pulled out, in pixels. */
    private int offset;
    /**
     * The offset when the current drag began, so a drag that catches a half-open header continues
     * from where it is.
     */
    private int dragStartOffset;
    private boolean refreshing;
    /**
     * This uses the same uptime clock as postDelayed, so the delay that refreshComplete computes
     * matches the handler queue.
     */
    private long refreshStartTime;
    private ValueAnimator animator;
    private float downX, downY;
    private boolean dragging;
    private boolean horizontalMove;

    /**
     * autoRefresh posts this instance, and refreshComplete posts completeRunnable, so each can be
     * cancelled or replaced by reference.
     */
    private final Runnable startRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the close animation starts, so MaterialHeader shows the
            // pull percentage again while the header slides back.
            refreshing = false;
            for (UIHandler handler : uiHandlers) {
                handler.onUIRefreshComplete();
            }
            animateOffsetTo(0, durationToClose);
        }
    };

    public RefreshFrameLayout(Context context) {
        this(context, null);
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    /** True: the refresh starts as soon as the pull passes the refresh distance, not on release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** The header stays open at least this long (ms) after a refresh starts. */
    public void setLoadingMinTime(int loadingMinTime) {
        this.loadingMinTime = loadingMinTime;
    }

    public void setKeepHeaderWhenRefresh(boolean keepHeader) {
        this.keepHeaderWhenRefresh = keepHeader;
    }

    /** True: a gesture that starts sideways never pulls (lets horizontal pagers in the list swipe). */
    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    /** True: the content stays in place and the header slides out over it. */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
        // A full relayout moves the content to match the new pin setting at the current offset.
        requestLayout();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            // Only the header is removed; the first remaining child then becomes the content.
            removeView(headerView);
        }
        headerView = header;
        // Added last, so it is drawn over the content.
        addView(header);
    }

    public void addPtrUIHandler(UIHandler handler) {
        // A duplicate or null handler is ignored, so each handler gets each callback only once.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(RefreshRecyclerHandler handler) {
        this.ptrHandler = handler;
    }

    /** Opens the header and starts a refresh, at once or on the next frame. */
    public void autoRefresh(boolean atOnce) {
        if (atOnce) {
            startRefresh();
        } else {
            // When posted, the refresh can begin after the first layout has measured the header.
            // Until then, headerHeight is 0.
            post(startRefreshRunnable);
        }
    }

    /** Ends the refresh: the header closes once the minimum loading time has passed. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        // Drops a completion that is already pending, so calling this twice closes the header only
        // once.
        removeCallbacks(completeRunnable);
        // Example: with a minimum of 500ms and 200ms elapsed, left is 300, so completion is posted
        // 300ms later. With 600ms elapsed it is negative, so the header closes now.
        long left = loadingMinTime - (SystemClock.uptimeMillis() - refreshStartTime);
        if (left > 0) {
            postDelayed(completeRunnable, left);
        } else {
            completeRunnable.run();
        }
    }

    private void startRefresh() {
        // A second call while refreshing does nothing, so onRefreshBegin runs once per refresh,
        // even if autoRefresh and a pull meet.
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshStartTime = SystemClock.uptimeMillis();
        for (UIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin();
        }
        // Without keepHeaderWhenRefresh, the header closes at once while refreshing stays true
        // until refreshComplete.
        animateOffsetTo(keepHeaderWhenRefresh ? headerHeight() : 0, durationToClose);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private int headerHeight() {
        // The value is 0 before the first measure or when there is no header. refreshDistance is
        // then 0 too.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int refreshDistance() {
        return (int) (headerHeight() * ratioOfHeaderHeightToRefresh);
    }

    private View getContentView() {
        // The first child that is not the header. setHeaderView adds the header last, so the
        // layout's own child is usually found first.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void animateOffsetTo(int target, int duration) {
        // Cancelling first stops an older close or open animation from pushing the offset back
        // while the new one runs.
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current offset, so an interrupted animation continues
        // smoothly rather than jumping.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(int to) {
        // The offset never goes above the top. An upward drag past the start stops at 0.
        to = Math.max(0, to);
        int delta = to - offset;
        if (delta == 0) {
            return;
        }
        offset = to;
        if (headerView != null) {
            // Children are shifted by the change in offset instead of being laid out again, which
            // keeps each drag frame cheap. onLayout puts them back at the same place.
            headerView.offsetTopAndBottom(delta);
        }
        View content = getContentView();
        if (!pinContent && content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        int distance = refreshDistance();
        // Example: offset 60 with distance 120 gives 0.5. A distance of 0 (header not measured)
        // always reports 0.
        float percent = distance > 0 ? offset / (float) distance : 0f;
        for (UIHandler handler : uiHandlers) {
            handler.onUIPositionChange(percent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // Without a header, a handler or content, touches pass to the children untouched and no
        // pull can start.
        if (!isEnabled() || headerView == null || ptrHandler == null || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Every gesture starts fresh. A horizontal lock or a drag from the last gesture
                // does not carry over.
                dragging = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is a drag or a horizontal swipe, the decision is kept. No new
                // pull starts while a refresh runs.
                if (dragging || refreshing || horizontalMove) {
                    break;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A horizontal lock needs more sideways than vertical movement past the slop.
                // After the lock, this gesture never pulls.
                if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalMove = true;
                } else if (dy > touchSlop && dy > Math.abs(dx)
                        && ptrHandler.checkCanDoRefresh(this, content, headerView)) {
                    dragging = true;
                    // The pull is measured from the point where the slop was passed, so the header
                    // does not jump by the slop distance.
                    downY = ev.getY();
                    dragStartOffset = offset;
                    // Stops a close animation so the finger takes over from the header's current
                    // position.
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Claiming DOWN makes this view the target when no child takes the touch. Only then
            // does it receive the rest of the gesture.
            return true;
        }
        if (!dragging && action == MotionEvent.ACTION_MOVE) {
            // When this view is the touch target, the parent dispatch no longer calls
            // onInterceptTouchEvent. It is called here so that a pull can still start.
            onInterceptTouchEvent(ev);
        }
        if (!dragging) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Example: dragStartOffset 0, a finger 170px below downY and resistance 1.7 move the
            // header to 100px.
            moveTo(dragStartOffset + (int) ((ev.getY() - downY) / resistance));
            // In pull mode, the refresh starts as soon as the distance is reached. Clearing
            // dragging stops further finger moves from shifting the header.
            if (pullToRefresh && offset >= refreshDistance()) {
                dragging = false;
                startRefresh();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // The offset > 0 test stops a zero refresh distance (header not measured) from
            // starting a refresh on a plain release.
            if (offset >= refreshDistance() && offset > 0) {
                startRefresh();
            } else if (!refreshing) {
                animateOffsetTo(0, durationToClose);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame takes its own size from the parent's spec. The children are then measured with
        // their margins against that same spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While refreshing with a kept header the header sits fully open (also when the refresh
        // began before the header was first measured).
        if (refreshing && keepHeaderWhenRefresh && (animator == null || !animator.isRunning())) {
            offset = headerHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == headerView) {
                // The header's bottom edge sits at the offset. At offset 0 it lies just above the
                // top, outside the frame's area.
                top += offset - child.getMeasuredHeight();
            } else if (!pinContent) {
                // Pinned content keeps its layout top; otherwise it moves down with the header.
                top += offset;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animator callbacks from moving children after the view has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass the check. This keeps the MarginLayoutParams cast in
        // onLayout and measureChildWithMargins valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

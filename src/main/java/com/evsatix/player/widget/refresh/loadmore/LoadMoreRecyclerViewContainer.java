/*
 * Watches its RecyclerView's scrolling and asks the load-more handler for the next page when the
 * list cannot scroll further down. The loading, hasMore and loadError flags decide both whether a
 * load may start and what the footer shows. loadMoreFinish and loadMoreError, called by the code
 * that loads pages, reset loading and rebuild the footer. attachFooter hands the footer view to a
 * RecyclerRefreshAdapter, so the adapter must be set before the footer is first attached.
 */
package com.evsatix.player.widget.refresh.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

/**
 * Holds a RecyclerView (its child in the layout) and calls the load-more handler when the list
 * is scrolled to its end, as long as the last page said more follow and no load is running or
 * has failed. Its footer view (loading / no more data / error, tap to retry) is shown as the
 * last row by a RecyclerRefreshAdapter, which shows or hides that row.
 */
public class LoadMoreRecyclerViewContainer extends FrameLayout implements LoadMoreRecylerViewContainerInterf {

    private RecyclerView recyclerView;
    private LoadMoreRecyleViewHandler loadMoreHandler;
    private OnErrorloadRetryListener retryListener;

    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    private boolean loading;
    /**
     * Starts false, so no load starts from scrolling until a loadMoreFinish call reports that more
     * pages follow.
     */
    private boolean hasMore;
    private boolean loadError;
    private String errorMessage;

    public LoadMoreRecyclerViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first RecyclerView child is used, and the loop stops once it is found.
        for (int i = 0; i < getChildCount() && recyclerView == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    // Checking on idle also catches a list that is already at its end when
                    // scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkReachedEnd();
                    }
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Only downward scrolling can reach the end, so upward moves are skipped.
                    if (dy > 0) {
                        checkReachedEnd();
                    }
                }
            });
        }
    }

    /** Builds the default footer (spinner and text) and hands it to the list's adapter. */
    public void useDefaultHeader() {
        attachFooter();
    }

    public void setLoadMoreHandler(LoadMoreRecyleViewHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setOnErrorloadRetryListener(OnErrorloadRetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // emptyResult is not read. Only hasMore decides whether further pages load.
        this.loading = false;
        this.loadError = false;
        this.hasMore = hasMore;
        attachFooter();
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        this.loading = false;
        this.loadError = true;
        this.errorMessage = errorMessage;
        attachFooter();
    }

    private void checkReachedEnd() {
        // canScrollVertically(1) being false means the bottom is reached. A load in progress, a
        // shown error or no further pages all block a new load.
        if (recyclerView != null && !recyclerView.canScrollVertically(1)
                && !loading && !loadError && hasMore) {
            performLoadMore();
        }
    }

    private void performLoadMore() {
        // loading is set before the handler is called, so scroll events during the call do not
        // start a second load.
        loading = true;
        updateFooter();
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    private void attachFooter() {
        if (footerView == null) {
            createFooter();
        }
        updateFooter();
        // setLoadMoreView only notifies when the view changes. Later calls with the same footer
        // therefore just update its text and spinner.
        if (recyclerView != null && recyclerView.getAdapter() instanceof RecyclerRefreshAdapter) {
            ((RecyclerRefreshAdapter) recyclerView.getAdapter()).setLoadMoreView(footerView);
        }
    }

    private void createFooter() {
        Context context = getContext();
        // 12dp converted to pixels for this screen's density. The text gets half of it as a gap
        // after the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerView.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setTextColor(Color.parseColor("#757575"));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setPadding(padding / 2, 0, 0, 0);
        footerView.addView(footerText);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only act while an error is shown. Other states ignore them.
                if (!loadError) {
                    return;
                }
                loadError = false;
                // With a retry listener, the listener does the retry and the load-more handler is
                // not called here. Setting loading holds off scroll-triggered loads until a finish
                // or error call.
                if (retryListener != null) {
                    loading = true;
                    updateFooter();
                    retryListener.onRetry(v);
                } else if (hasMore) {
                    performLoadMore();
                } else {
                    updateFooter();
                }
            }
        });
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        // An error comes first. After that, no load running and no further pages show the
        // no-more-data text; every other state shows the spinner and the loading text.
        if (loadError) {
            footerProgress.setVisibility(GONE);
            footerText.setText(TextUtils.isEmpty(errorMessage)
                    ? getContext().getString(R.string.widget_load_more_error) : errorMessage);
        } else if (!loading && !hasMore) {
            footerProgress.setVisibility(GONE);
            footerText.setText(R.string.no_more_data_tip);
        } else {
            footerProgress.setVisibility(VISIBLE);
            footerText.setText(R.string.loading);
        }
    }
}

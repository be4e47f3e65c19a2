/*
 * Callback a list container invokes to ask its owner for the next page.
 */
package com.evsatix.player.widget.refresh.loadmore;

public interface LoadMoreRecyleViewHandler {

    /** The list reached its end while more pages exist: load the next one. */
    void onLoadMore(LoadMoreRecylerViewContainerInterf loadMoreContainer);
}

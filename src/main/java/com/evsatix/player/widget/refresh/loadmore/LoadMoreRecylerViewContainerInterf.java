package com.evsatix.player.widget.refresh.loadmore;

/**
 * A list container that asks for the next page when its list is scrolled to the end.
 */
public interface LoadMoreRecylerViewContainerInterf {

    /** The requested page arrived: empty tells whether it held nothing, hasMore whether more follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /** The requested page failed; the footer offers a retry. */
    void loadMoreError(int errorCode, String errorMessage);
}

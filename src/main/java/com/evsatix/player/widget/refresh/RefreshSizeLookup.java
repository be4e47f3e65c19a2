/*
 * Turns adapter positions into grid span sizes. Rows the refresh adapter reports as header or
 * footer always take every column; all other rows get their size from the subclass's spanSzie,
 * with the adapter passed in.
 */
package com.evsatix.player.widget.refresh;

import android.support.v7.widget.GridLayoutManager;

import com.evsatix.common.base.adapter.DataTypeAdapter;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

/**
 * Span sizes for a grid of a RecyclerRefreshAdapter: header and load-more rows take the whole
 * width, item rows take what spanSzie returns.
 */
public abstract class RefreshSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * This value is returned for full-width rows, so it must equal the GridLayoutManager's span
     * count.
     */
    private final int spanCount;
    private final DataTypeAdapter adapter;

    public RefreshSizeLookup(int spanCount, DataTypeAdapter adapter) {
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    /** Span size of the item row at this adapter position. */
    protected abstract int spanSzie(int position, DataTypeAdapter adapter);

    /** The number of columns. */
    public int getColum() {
        return spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with 3 columns and one header, position 0 returns 3. An adapter that is not a
        // RecyclerRefreshAdapter sends every position to spanSzie.
        if (adapter instanceof RecyclerRefreshAdapter
                && ((RecyclerRefreshAdapter) adapter).isHeaderOrFooter(position)) {
            return spanCount;
        }
        return spanSzie(position, adapter);
    }
}

/*
 * Maps adapter positions into three ranges: header rows first, then data rows, then at most one
 * load-more row. It gives view types and holders to each range. Header and footer rows reuse one
 * FixedHolder class, which moves the stored view into its frame when bound. Data rows go to the
 * base adapter's createItemHolder and bindItem, using positions with the headers subtracted. The
 * footer row exists only when it is both wanted (loadMoreShown) and given a view.
 */
package com.evsatix.player.widget.refresh.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsatix.common.adapter.base.ItemTypeSupport;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with header rows above the items and a load-more footer row below them. The
 * footer view comes from the LoadMoreRecyclerViewContainer around the list; showLoadMoreView /
 * hideLoadMoreView add or remove its row. convert() gets data indices (headers not counted).
 */
public abstract class RecyclerRefreshAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * onCreateViewHolder treats every type from this value up to TYPE_LOAD_MORE as a fixed row, so
     * getTypeOfItem must return values outside that range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 100000;

    private final List<View> headers = new ArrayList<>();
    private View loadMoreView;
    /**
     * Whether the footer row is wanted. It appears only once loadMoreView is also set.
     */
    private boolean loadMoreShown;

    public RecyclerRefreshAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        // This constructor always wants the footer row.
        this.loadMoreShown = true;
    }

    public RecyclerRefreshAdapter(Context context, List<T> datas, ItemTypeSupport<T> itemTypeSupport) {
        this(context, true, datas, itemTypeSupport);
    }

    /** loadMoreShown: whether the load-more row shows from the start. */
    public RecyclerRefreshAdapter(Context context, boolean loadMoreShown, List<T> datas,
                                  ItemTypeSupport<T> itemTypeSupport) {
        super(context, datas, itemTypeSupport);
        this.loadMoreShown = loadMoreShown;
    }

    public int getHeaderSize() {
        return headers.size();
    }

    /** Number of data items (no header or footer rows). */
    public int getBasicItemCount() {
        return datas.size();
    }

    public void addHeaderView(View header) {
        if (header != null && !headers.contains(header)) {
            headers.add(header);
            // Every position after the new header shifts, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        if (headers.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public void showLoadMoreView() {
        if (!loadMoreShown) {
            loadMoreShown = true;
            if (loadMoreView != null) {
                // The footer's index is after all headers and items. Example: 2 headers and 5
                // items insert it at 7. No notice is sent while there is no view, because no row
                // exists.
                notifyItemInserted(getHeaderSize() + getBasicItemCount());
            }
        }
    }

    public void hideLoadMoreView() {
        if (loadMoreShown) {
            loadMoreShown = false;
            if (loadMoreView != null) {
                // Removes index headers plus items, the row that held the footer, before the flag
                // was cleared.
                notifyItemRemoved(getHeaderSize() + getBasicItemCount());
            }
        }
    }

    /** The view shown in the load-more row (given by the load-more container). */
    public void setLoadMoreView(View view) {
        // Compared by identity, so handing over the same footer view again sends no notice.
        if (loadMoreView != view) {
            loadMoreView = view;
            notifyDataSetChanged();
        }
    }

    private boolean hasLoadMoreRow() {
        return loadMoreShown && loadMoreView != null;
    }

    /** True for header and load-more rows, which span the whole width of a grid. */
    public boolean isHeaderOrFooter(int position) {
        // Any position after the data counts. Example: with 2 headers and 5 items, positions 0, 1
        // and 7 are true.
        return position < getHeaderSize() || position >= getHeaderSize() + getBasicItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and a shown footer with a view give 8 rows.
        return getHeaderSize() + getBasicItemCount() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderSize()) {
            // Each header index gets its own type, so a recycled header holder is only reused at
            // the same index.
            return TYPE_HEADER + position;
        }
        if (position >= getHeaderSize() + getBasicItemCount()) {
            return TYPE_LOAD_MORE;
        }
        return getTypeOfItem(position - getHeaderSize());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type, and every header type from TYPE_HEADER up, get a plain frame. Other
        // types go to the item holder factory.
        if (viewType == TYPE_LOAD_MORE || (viewType >= TYPE_HEADER && viewType < TYPE_LOAD_MORE)) {
            return new FixedHolder(parent.getContext());
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderOrFooter(position)) {
            // Example: with 2 headers, position 3 binds data item 1.
            bindItem(holder, position - getHeaderSize());
        } else if (holder instanceof FixedHolder) {
            ((FixedHolder) holder).show(position < getHeaderSize() ? headers.get(position) : loadMoreView);
        }
    }

    @Override
    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Taken before adding, so the new rows come right after the last item. Example: 2 headers,
        // 5 items and 3 new items insert at 7 to 9, and the footer moves to 10.
        int start = getHeaderSize() + datas.size();
        datas.addAll(new ArrayList<T>(items));
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Row of a header or the footer: a frame that the row's view is moved into when bound, so a
     * view never sits in two rows.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {

        FixedHolder(Context context) {
            super(new FrameLayout(context));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View view) {
            ViewGroup frame = (ViewGroup) itemView;
            // A null view, or one already in this frame, leaves the row as it is.
            if (view == null || view.getParent() == frame) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Clears any view left from an earlier binding of this holder before adding the new
            // one.
            frame.removeAllViews();
            frame.addView(view);
        }
    }
}

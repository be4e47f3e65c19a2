// Stand-in for the maker's private common library (com.evsatix.common): RecyclerView adapter base that holds a list and binds each item through convert().
package com.evsatix.common.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.adapter.base.ItemTypeSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the item list (the list passed in is kept, not copied; null becomes an empty list) and
 * either one layout for every row or an ItemTypeSupport choosing view type and layout per item.
 * Each bind sets the BaseViewHolder's position to the data index and calls
 * convert(viewType, holder, item); items the ItemTypeSupport declares not valid are not bound.
 *
 * Subclasses that add rows of their own (headers, footers) can override onCreateViewHolder /
 * onBindViewHolder / getItemCount / getItemViewType and reuse createItemHolder and bindItem with
 * data indices.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DataTypeAdapter {

    /** Receives a tap on a whole row, with the row view and the data index. */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    protected Context context;
    protected List<T> datas;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected ItemTypeSupport<T> itemTypeSupport;
    protected OnItemClickListener itemClickListener;
    protected RecyclerView recyclerView;

    /** One layout for every row. */
    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas != null ? datas : new ArrayList<T>();
        this.inflater = LayoutInflater.from(context);
    }

    /** View type and layout chosen per item by itemTypeSupport. */
    public BaseRecyclerAdapter(Context context, List<T> datas, ItemTypeSupport<T> itemTypeSupport) {
        this(context, 0, datas);
        this.itemTypeSupport = itemTypeSupport;
    }

    /**
     * Binds one item. The first argument is the view type of the row (0 with a single layout),
     * then the row's holder (getPosition() is the data index) and the item.
     */
    protected abstract void convert(int itemType, BaseViewHolder holder, T item);

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getTypeOfItem(position);
    }

    @Override
    public int getDataType(int position) {
        return getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    // ---- building blocks ----

    /** View type of the item at this data index: from the ItemTypeSupport, else 0. */
    protected int getTypeOfItem(int dataPosition) {
        if (itemTypeSupport == null) {
            return 0;
        }
        return itemTypeSupport.getItemType(datas.get(dataPosition), dataPosition);
    }

    /** Layout for a view type: from the ItemTypeSupport, else the single layout. */
    protected int getLayoutForType(int viewType) {
        return itemTypeSupport != null ? itemTypeSupport.getLayoutId(viewType) : layoutId;
    }

    /** Inflates the layout of this view type into a new row holder. */
    protected BaseViewHolder.Holder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutForType(viewType), parent, false);
        BaseViewHolder.Holder holder = new BaseViewHolder.Holder(view);
        if (parent instanceof RecyclerView) {
            holder.getHelper().setRecyclerView((RecyclerView) parent);
        }
        return holder;
    }

    /** Binds the item at this data index into a holder made by createItemHolder. */
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final int dataPosition) {
        if (!(viewHolder instanceof BaseViewHolder.Holder)) {
            return;
        }
        BaseViewHolder holder = ((BaseViewHolder.Holder) viewHolder).getHelper();
        holder.setPosition(dataPosition);
        if (holder.getRecyclerView() == null) {
            holder.setRecyclerView(recyclerView);
        }
        T item = datas.get(dataPosition);
        if (itemTypeSupport != null && !itemTypeSupport.isValid(item, dataPosition)) {
            return;
        }
        if (itemClickListener != null) {
            final View itemView = viewHolder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, dataPosition);
                    }
                }
            });
        }
        convert(viewHolder.getItemViewType(), holder, item);
    }

    // ---- data ----

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    /** Copies the given items in place of the current ones (null clears). */
    public void replaceAll(Collection<? extends T> items) {
        if (items == datas) {
            notifyDataSetChanged();
            return;
        }
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = datas.size();
        List<T> copy = new ArrayList<T>(items);
        datas.addAll(copy);
        notifyItemRangeInserted(start, copy.size());
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}

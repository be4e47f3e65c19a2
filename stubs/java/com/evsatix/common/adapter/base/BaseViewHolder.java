// Stand-in for the maker's private common library (com.evsatix.common): view helper handed to adapters' convert(), caching the row's views.
package com.evsatix.common.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Wraps one row view (the "convert view"). It is not itself a RecyclerView.ViewHolder: the
 * recycler holder is {@link Holder}, which owns one of these. That lets {@link #getPosition()}
 * return the index of the bound item in the adapter's data list (headers not counted), which the
 * adapter sets on every bind; RecyclerView.ViewHolder.getPosition() is final and counts headers.
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    public BaseViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return convertView.getContext();
    }

    /** The view with this id inside the row (looked up once, then cached), or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** Index of the bound item in the adapter's data list. */
    public int getPosition() {
        return position;
    }

    /** Same as getPosition(). */
    public int getItemPosition() {
        return position;
    }

    /** Called by the adapter when it binds an item. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** The RecyclerView showing this row (set by the adapter), or null. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** VISIBLE when true, GONE when false. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /** Loads the image at url into the ImageView with this id through Glide. */
    public BaseViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        if (view != null) {
            Glide.with(context != null ? context : view.getContext())
                    .load(url)
                    .dontAnimate()
                    .into(view);
        }
        return this;
    }

    /** The RecyclerView.ViewHolder the adapters create; it carries the BaseViewHolder of its row. */
    public static class Holder extends RecyclerView.ViewHolder {
        private final BaseViewHolder helper;

        public Holder(View itemView) {
            super(itemView);
            helper = new BaseViewHolder(itemView);
        }

        public BaseViewHolder getHelper() {
            return helper;
        }
    }
}

/*
 * A RecyclerView adapter over a list of SearchVideoDownloadBean items, shown in the platform's
 * simple one-line row. The list can be replaced at any time through setData, and the click
 * listener is fixed at construction.
 */
package com.evsatix.player.player.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.player.bean.SearchVideoDownloadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per downloadable file, named by its file name; a tap hands the file to the listener.
 */
public class DownloadChoiceAdapter extends RecyclerView.Adapter<DownloadChoiceAdapter.ChoiceViewHolder> {

    private List<SearchVideoDownloadBean> choices;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void itemClick(SearchVideoDownloadBean bean);
    }

    public DownloadChoiceAdapter(List<SearchVideoDownloadBean> choices, ItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount and binding never see null. The
        // caller's list is kept as is, not copied, so changes made to it outside show up only
        // after a notify.
        this.choices = choices == null ? new ArrayList<SearchVideoDownloadBean>() : choices;
        this.listener = listener;
    }

    public void setData(List<SearchVideoDownloadBean> choices) {
        this.choices = choices == null ? new ArrayList<SearchVideoDownloadBean>() : choices;
        // notifyDataSetChanged redraws every row, since no diff between the old and new lists is
        // kept.
        notifyDataSetChanged();
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_1 contains a TextView with id android.R.id.text1,
        // which ChoiceViewHolder looks up.
        return new ChoiceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        final SearchVideoDownloadBean bean = choices.get(position);
        holder.nameView.setText(bean.getDestFileName());
        // A fresh click listener is set on each bind, capturing that position's bean, so a
        // recycled row always reports the bean it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is not null-checked, so it must be non-null by the first tap.
                listener.itemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ChoiceViewHolder(View view) {
            super(view);
            // The lookup happens once per holder, so binding only sets text.
            nameView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}

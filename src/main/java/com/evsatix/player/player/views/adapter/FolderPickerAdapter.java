/*
 * A RecyclerView adapter over PlayFolder items, each row showing the folder's name and how many
 * videos it has. The adapter keeps its own copy of the folders, filled by setData. A tap reports
 * the row's adapter position, and callers map it back with getItem.
 */
package com.evsatix.player.player.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders MoveActivity offers as targets: name and video count; a tap reports the row.
 */
public class FolderPickerAdapter extends RecyclerView.Adapter<FolderPickerAdapter.FolderViewHolder> {
    /**
     * This list is owned here: setData copies into it, so later changes to the caller's list are
     * not seen.
     */
    private final List<PlayFolder> folders = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * A null list simply empties the adapter.
     */
    public void setData(List<PlayFolder> list) {
        folders.clear();
        if (list != null) {
            folders.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1.
     */
    public PlayFolder getItem(int position) {
        return folders.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // May be null, in which case taps are ignored.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playfolderlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        PlayFolder folder = folders.get(position);
        holder.nameView.setText(folder.getName());
        // The count is the size of getVideoList, put into the folder_count format string;
        // getVideoList must not return null.
        holder.countView.setText(String.format(holder.countView.getContext().getString(R.string.folder_count),
                folder.getVideoList().size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so rows that moved since
                // binding still report correctly. NO_POSITION, seen while a layout change is
                // pending, drops the tap.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView countView;

        FolderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.foldername_tv);
            countView = (TextView) itemView.findViewById(R.id.filecount_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows a torrent's files in the platform's multiple-choice row, a CheckedTextView. Selection
 * lives on each TorrentEntity rather than in the adapter, so it survives rebinding. The click
 * handler recounts the whole list on every tap.
 */
package com.evsatix.player.own.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.evsatix.player.own.models.db.entity.TorrentEntity;
import com.evsatix.player.own.views.FileSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a torrent with a check mark each. A tap toggles the file and reports the file and
 * the number of chosen files to the callback.
 */
public class DownloadFileListAdapter extends RecyclerView.Adapter<DownloadFileListAdapter.FileViewHolder> {

    private final Context context;
    private final List<TorrentEntity> files = new ArrayList<>();
    private FileSelectCallback callback;

    public DownloadFileListAdapter(Context context, List<TorrentEntity> files) {
        this.context = context;
        replaceAll(files);
    }

    public void setCallback(FileSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies the references into the adapter's own list, and null gives an empty list. The
     * entities themselves are shared, so selection changes show in the caller's objects too.
     */
    public void replaceAll(List<TorrentEntity> files) {
        this.files.clear();
        if (files != null) {
            this.files.addAll(files);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        final TorrentEntity file = files.get(position);
        holder.nameView.setText(file.getName());
        holder.nameView.setChecked(file.isSelected());
        // The listener captures this row's file and holder and is replaced on every bind, so a
        // recycled row always acts on the file it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file.setSelected(!file.isSelected());
                holder.nameView.setChecked(file.isSelected());
                if (callback != null) {
                    // Counts over the whole list. Example: with three files and two chosen after
                    // the tap, it reports 2 and false; with all three chosen it reports 3 and
                    // true. Without a callback the toggle still happens but nothing is reported.
                    int count = 0;
                    for (TorrentEntity entity : files) {
                        if (entity.isSelected()) {
                            count++;
                        }
                    }
                    callback.selectedFileChangeUI(file);
                    callback.getSelectedCountSuccess(count, count == files.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView nameView;

        FileViewHolder(View view) {
            super(view);
            nameView = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }
}

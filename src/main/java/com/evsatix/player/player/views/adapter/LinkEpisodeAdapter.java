/*
 * Shows a link's episodes as buttons. Each button is styled by whether the episode has a play link
 * and by its selected and clicked flags. setEpisodes swaps the list and redraws, setListener
 * registers the tap callback, and clearSelection drops the selected flags. clearSelection does not
 * notify the adapter, so callers refresh it afterwards.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.bean.LinkItemlBean;

import java.util.ArrayList;
import java.util.List;

public class LinkEpisodeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "EpisodesListAdapter";
    private Context context;
    private List<LinkItemlBean> episodes;
    private LinkEpisodeClickListener listener;
    private int selectedPosition = -1;
    private LayoutInflater inflater;


    public LinkEpisodeAdapter(Context context) {
        this.context = context;

        this.episodes = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LinkEpisodeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public LinkEpisodeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_item_episodes, null);
        return new LinkEpisodeViewHolder(view);
    }

    public void bindHolder(final LinkEpisodeViewHolder holder, int position) {
        final LinkItemlBean currentEpisode = episodes.get(position);
        holder.titleView.setText(currentEpisode.getPlayName());

        // An episode without a play link is disabled and gets its own background; its selected and
        // clicked flags are ignored. The other branch re-enables the view, because a recycled view
        // may come from a disabled row.
        if (!currentEpisode.isExistPlayLink()) {
            holder.titleView.setEnabled(false);
            holder.titleView.setBackgroundResource(R.drawable.selector_button_no_playlink_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.titleView.setEnabled(true);
            // Selected takes precedence over clicked, the same order HorizontalLinkAdapter uses.
            if (currentEpisode.isSelected()) {
                holder.titleView.setBackgroundResource(R.drawable.selector_button_text_bg);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (currentEpisode.isClick()) {
                holder.titleView.setBackgroundResource(R.drawable.selector_button_text_click_bg);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.titleView.setBackgroundResource(R.drawable.selector_button_text_selected_bg);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.app_color_1));
            }
        }

        // A tap handler exists only if setListener ran before this row was bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position stays current if rows move after binding.
                    int layoutPosition = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, layoutPosition, currentEpisode);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public void setEpisodes(List<LinkItemlBean> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    public void setListener(LinkEpisodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only selected flags are reset; clicked flags stay, so those episodes keep the clicked style.
     */
    public void clearSelection() {
        if (episodes != null) {
            for (LinkItemlBean linkItem : episodes) {
                if (linkItem.isSelected()) {
                    linkItem.setSelected(false);
                }
            }
        }

    }

    public static class LinkEpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView  titleView;

        public LinkEpisodeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_episodes_no);
        }
    }

    public interface LinkEpisodeClickListener {

        /**
         * Receives the tapped row view, its layout position and the episode bean bound to it.
         */
        void onItemClick(View view, int position, LinkItemlBean linkItemlBean);
    }

}

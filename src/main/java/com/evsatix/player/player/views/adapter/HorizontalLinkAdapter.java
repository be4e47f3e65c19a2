/*
 * Shows play links as a row of text buttons. Each button's look follows its PlayLinkBean's
 * selected and clicked flags. setLinks swaps the list and redraws, setListener registers the tap
 * callback, and clearSelection resets the selected flags on the beans. clearSelection does not
 * notify the adapter, so a caller must refresh it afterwards to see the change.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.bean.PlayLinkBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLinkAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HorizontalTagAdapter";
    private Context context;
    private List<PlayLinkBean> links;
    private HorizontalLinkClickListener listener;
    private int selectedPosition = -1;
    private LayoutInflater inflater;


    public HorizontalLinkAdapter(Context context) {
        this.context = context;

        this.links = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HorizontalLinkViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public HorizontalLinkViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_item_hotizontal_link, null);
        return new HorizontalLinkViewHolder(view);
    }

    public void bindHolder(final HorizontalLinkViewHolder holder, int position) {
        final PlayLinkBean currentLink = links.get(position);
        // Text is set only for a non-empty name; otherwise it is cleared, so a reused view shows no
        // other link's name.
        if (StringUtils.isNotEmpty(currentLink.getPlayName())) {
            holder.linkView.setText(currentLink.getPlayName());
        } else {
            holder.linkView.setText("");
        }

        // Selected wins over clicked: a link with both flags set gets the selected style. Only a
        // link with neither flag gets app_color_1 text on the third background.
        if (currentLink.isSelected()) {
            holder.linkView.setBackgroundResource(R.drawable.selector_button_text_bg);
            holder.linkView.setTextColor(context.getResources().getColor(R.color.white));
        } else if (currentLink.isClick()) {
            holder.linkView.setBackgroundResource(R.drawable.selector_button_text_click_bg);
            holder.linkView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.linkView.setBackgroundResource(R.drawable.selector_button_text_selected_bg);
            holder.linkView.setTextColor(context.getResources().getColor(R.color.app_color_1));
        }

        // A handler is attached only if a listener exists when the row binds. Rows bound before
        // setListener stay without a handler until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time, so it reflects where the row is now. The
                    // bean is the one captured at bind.
                    int layoutPosition = holder.getLayoutPosition();
                    listener.onLinkClick(holder.itemView, layoutPosition, currentLink);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public void setLinks(List<PlayLinkBean> links) {
        this.links = links;
        notifyDataSetChanged();
    }

    public void setListener(HorizontalLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the selected flag is cleared. Clicked flags remain, so after a redraw those links show
     * the clicked style.
     */
    public void clearSelection() {
        if (links != null) {
            for (PlayLinkBean linkItem : links) {
                if (linkItem.isSelected()) {
                    linkItem.setSelected(false);
                }
            }
        }

    }

    public static class HorizontalLinkViewHolder extends RecyclerView.ViewHolder {
        public TextView linkView;


        public HorizontalLinkViewHolder(View view) {
            super(view);
            this.linkView = (TextView) view.findViewById(R.id.tv_link);
        }
    }

    public interface HorizontalLinkClickListener {
        /**
         * Receives the tapped row view, its layout position and the bound link.
         */
        void onLinkClick(View view, int position, PlayLinkBean link);
    }

}

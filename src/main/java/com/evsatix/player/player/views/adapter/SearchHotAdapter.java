/*
 * Shows a ranked list of hot search keywords, one row per SearchHotBean. The first three rows get
 * gold, silver and copper badges, and later rows show a numeric rank. updateHotList copies the
 * given beans, sorts them by descending score and trims them to ten before a full refresh. Binding
 * then reads hotList by adapter position. Row taps go to an OnHotItemClickListener with the
 * position and the bean.
 */
package com.evsatix.player.player.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.player.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter {

    private OnHotItemClickListener listener;
    /**
     * Owned by the adapter: updateHotList refills this list and never keeps the caller's list.
     */
    private List<SearchHotBean>  hotList = new ArrayList<SearchHotBean>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindHotItem((HotViewHolder)holder,position);
    }

    public OnHotItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnHotItemClickListener listener) {
        this.listener = listener;
    }

    class HotViewHolder extends RecyclerView.ViewHolder{
        LinearLayout contentLayout;
        ImageView    rankFrontView;
        TextView     rankNorView;
        ImageView    coverView;
        TextView     valueView;
        TextView     sumView;

        public HotViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            rankFrontView = (ImageView) view.findViewById(R.id.rank_front_iv);
            rankNorView = (TextView) view.findViewById(R.id.rank_nor_tv);
            coverView = (ImageView) view.findViewById(R.id.cover_riv);
            valueView = (TextView) view.findViewById(R.id.value_tv);
            sumView = (TextView) view.findViewById(R.id.sum_tv);
        }


    }

    /** 热搜Item **/
    public HotViewHolder createHotViewHolder(ViewGroup viewGroup, final int viewType) {
        return new HotViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_hot_list, null));
    }

    public void bindHotItem(final HotViewHolder holder, final int position) {

        // The position is captured at bind time, so the tap reports the row as it was last bound.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position,hotList.get(position));
                }
            }
        });

        // Each of the top three positions shows its image badge and cover shape and hides the text
        // rank. INVISIBLE keeps the hidden view's space in the row.
        if (position == 0) {
            holder.rankFrontView.setVisibility(View.VISIBLE);
            holder.rankNorView.setVisibility(View.INVISIBLE);
            holder.rankFrontView.setImageResource(R.drawable.icon_gold);
            holder.coverView.setImageResource(R.drawable.shape_search_hot_bg_front_gold);
        }
        else if (position == 1) {
            holder.rankFrontView.setVisibility(View.VISIBLE);
            holder.rankNorView.setVisibility(View.INVISIBLE);
            holder.rankFrontView.setImageResource(R.drawable.icon_silver);
            holder.coverView.setImageResource(R.drawable.shape_search_hot_bg_front_silver);
        }
        else if (position == 2) {
            holder.rankFrontView.setVisibility(View.VISIBLE);
            holder.rankNorView.setVisibility(View.INVISIBLE);
            holder.rankFrontView.setImageResource(R.drawable.icon_copper);
            holder.coverView.setImageResource(R.drawable.shape_search_hot_bg_front_copper);
        }
        else {
            holder.rankFrontView.setVisibility(View.INVISIBLE);
            holder.rankNorView.setVisibility(View.VISIBLE);
            // Ranks are shown 1-based, so position 3 displays "4".
            holder.rankNorView.setText(String.valueOf(position + 1));
            holder.coverView.setImageResource(R.drawable.shape_search_hot_bg_front_normal);
        }

        // Missing text is written as "" so a recycled row does not keep an earlier keyword or
        // count.
        if (StringUtils.isNotEmpty(hotList.get(position).getHotKeyWord()))
            holder.valueView.setText(hotList.get(position).getHotKeyWord());
        else
            holder.valueView.setText("");
        if (StringUtils.isNotEmpty(hotList.get(position).getSumToString()))
            holder.sumView.setText(hotList.get(position).getSumToString());
        else
            holder.sumView.setText("");
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    public void updateHotList(List<SearchHotBean> beans) {
        hotList.clear();
        if (beans != null) {
            hotList.addAll(beans);
            // 按照分数进行排序
            for (int i = 0;  i < hotList.size(); i++) {
                // Selection sort by descending score: each pass finds the highest score from i
                // onward and swaps it into slot i. Scores 3, 9, 5 become 9, 3, 5 after the first
                // pass and 9, 5, 3 after the second.
                int maxIndex = i;
                for (int j = i; j < hotList.size(); j++) {
                    // The strict comparison keeps the first of several equal scores as the
                    // candidate.
                    if (hotList.get(maxIndex).getScore() < hotList.get(j).getScore())
                        maxIndex = j;
                }
                SearchHotBean temp = hotList.get(maxIndex);
                hotList.set(maxIndex, hotList.get(i));
                hotList.set(i, temp);
            }

            // Trimmed to 10. With keepLastHotItem the second-to-last entry is dropped each time, so
            // the lowest-scored item stays at the end.
            while (hotList.size() > 10) {
                // With 12 sorted items and the flag on, index 10 and then index 9 are removed,
                // leaving items 0 to 8 plus the original last item. With the flag off, items 11
                // and 10 are removed.
                if (AppConfig.keepLastHotItem)
                    hotList.remove(hotList.size() - 2);
                else
                    hotList.remove(hotList.size() - 1);
            }
        }

        // Also runs for null input, which leaves the list empty.
        notifyDataSetChanged();
    }

    public interface OnHotItemClickListener {
        void onItemClick(int pos, SearchHotBean bean);
    }

}

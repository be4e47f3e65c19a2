/*
 * Feeds a search screen list: row 0 holds hot-search tags, row 1 is a history header with a
 * clear-all action, and each later row is one saved search entry. The full history is kept in
 * historyList. filteredHistoryList holds only the entries whose content starts with the current
 * keyword, ignoring case. Only the filtered list is shown, so the item count is its size plus two.
 * updateHistory replaces the history and reapplies the stored keyword, filterHistory changes the
 * keyword, and setHotList rebinds only row 0. All taps are forwarded to a HistoryActionListener,
 * and nothing is sent while no listener is set.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.bean.SearchHistroyBean;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private Context                context;
    private List<SearchHotBean>    hotList;
    private List<SearchHistroyBean> historyList;
    /**
     * Subset of historyList that is actually displayed; adapter positions 2 and up map to index
     * position - 2 here.
     */
    private List<SearchHistroyBean> filteredHistoryList;
    private HistoryActionListener listener;
    /**
     * Keyword last applied by filterHistory. It starts empty, so every entry passes until a
     * keyword is set, and updateHistory filters new data with it.
     */
    private String                 keyword = "";

    class HotTagsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout  contentLayout;
        TagFlowLayout hotTagLayout;

        public HotTagsViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            hotTagLayout = (TagFlowLayout) view.findViewById(R.id.tfl_hot);
        }
    }

    class HistoryHeadViewHolder extends RecyclerView.ViewHolder {
        TextView deleteAllView;

        public HistoryHeadViewHolder(View view) {
            super(view);
            deleteAllView = (TextView) view.findViewById(R.id.search_word_deleteall_tv);
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView     valueView;
        ImageView    deleteIcon;
        View         lineView;

        public HistoryViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            valueView = (TextView) view.findViewById(R.id.value_tv);
            deleteIcon = (ImageView) view.findViewById(R.id.delete_iv);
            lineView = view.findViewById(R.id.line_v);
        }
    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        hotList = new ArrayList<SearchHotBean>();
        historyList = new ArrayList<SearchHistroyBean>();
        filteredHistoryList = new ArrayList<SearchHistroyBean>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 1 is the hot tags row, 2 the history header,
        // and any other value a history entry row.
        return viewType == 1 ?  new HotTagsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history_hot_search, parent, false))
                : viewType == 2 ? new HistoryHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history_head, parent, false))
                : new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_searchword_history, parent, false));
    }

    public List<SearchHistroyBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<SearchHistroyBean> historyList) {
        // Only swaps the reference and sends no notify; updateHistory later clears and refills
        // whichever list is held.
        this.historyList = historyList;
    }

    public List<SearchHistroyBean> getFilteredHistoryList() {
        return filteredHistoryList;
    }

    public void setFilteredHistoryList(List<SearchHistroyBean> filteredHistoryList) {
        this.filteredHistoryList = filteredHistoryList;
    }

    public HistoryActionListener getListener() {
        return listener;
    }

    public void setListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (position == 0) {
            // A new tag adapter is built on every bind of row 0, so the tags always match the
            // current hotList. Tag taps go through onHistoryClick, the same callback as history
            // rows.
            HotSearchTagAdapter hotSearchTagAdapter = new HotSearchTagAdapter(hotList);
            hotSearchTagAdapter.setListener(new HotSearchTagAdapter.OnHotSearchListener() {
                @Override
                public void onKeywordClick(String keyword) {
                    if (listener != null)
                        listener.onHistoryClick(keyword);
                }
            });
            ((HotTagsViewHolder)holder).hotTagLayout.setAdapter(hotSearchTagAdapter);
            // With no tags the whole hot block is set to GONE, so it takes no space above the
            // history.
            if (hotSearchTagAdapter.getCount() == 0){
                ((HotTagsViewHolder)holder).contentLayout.setVisibility(View.GONE);
            } else {
                ((HotTagsViewHolder)holder).contentLayout.setVisibility(View.VISIBLE);
            }
        }

        else if (position == 1) {
            ((HistoryHeadViewHolder)holder).deleteAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClearAll();
                }
            });
            // With no matching entries the clear-all text is made INVISIBLE rather than GONE, so
            // it keeps its space in the header.
            if (filteredHistoryList.size() == 0) {
                ((HistoryHeadViewHolder)holder).deleteAllView.setVisibility(View.INVISIBLE);
            } else
                ((HistoryHeadViewHolder)holder).deleteAllView.setVisibility(View.VISIBLE);
        }

        else {
            // The first two positions are the hot row and the header, so adapter position 5 shows
            // filteredHistoryList index 3.
            final int index = position - 2;
            ((HistoryViewHolder)holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up when the tap happens, and the listener receives only
                    // its content string.
                    if (listener != null)
                        listener.onHistoryClick(filteredHistoryList.get(index).getContent());
                }
            });
            ((HistoryViewHolder)holder).valueView.setText(filteredHistoryList.get(index).getContent());
            ((HistoryViewHolder)holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onHistoryDelete(filteredHistoryList.get(index));
                }
            });
            // The cast requires the divider's layout params to be FrameLayout params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((HistoryViewHolder)holder).lineView.getLayoutParams();
            // Every divider except the last gets 15dp side insets, and the last one spans the full
            // width. With 4 entries, indexes 0 to 2 are inset and index 3 is not.
            if (index != filteredHistoryList.size() - 1) {
                layoutParams.setMargins(DensityUtils.dpToPx(15.0F), 0, DensityUtils.dpToPx(15.0F), 0);
            } else
                layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : (position == 1 ? 2 : 3);
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are always counted, so the count is 2 even when there is no history.
        return filteredHistoryList.size() + 2;
    }

    /**
     * Copies bean into the adapter's own lists and then filters with the stored keyword. A null
     * bean leaves both lists empty but still refreshes.
     */
    public void updateHistory(List<SearchHistroyBean> bean) {
        historyList.clear();
        filteredHistoryList.clear();
        if (bean != null) {
            historyList.addAll(bean);
            if (StringUtils.isEmpty(keyword))
                filteredHistoryList.addAll(bean);
            else {
                for (int i = 0; i < historyList.size(); i++) {
                    // Case-insensitive prefix match. The length test runs first so substring never
                    // reads past the end. With keyword "ab", "Abc" is kept while "a" and "xab" are
                    // dropped.
                    if (historyList.get(i).getContent().length() >= keyword.length() && historyList.get(i).getContent().substring(0, keyword.length()).equalsIgnoreCase(keyword))
                        filteredHistoryList.add(historyList.get(i));
                }
            }
        }

        notifyDataSetChanged();
    }

    public void filterHistory(String keyword) {
        // Null is treated as the empty keyword, which matches every entry.
        if (keyword == null)
            keyword = "";

        // When the new keyword strictly extends the old one (for example "ab" to "abc"), every
        // match is already in filteredHistoryList, so that list is narrowed in place instead of
        // rescanning historyList.
        if (keyword.length() > this.keyword.length() && this.keyword.equalsIgnoreCase(keyword.substring(0, this.keyword.length()))) {
            if (filteredHistoryList.size() > 0) {
                for (int i = 0; i < filteredHistoryList.size(); i++) {
                    if (filteredHistoryList.get(i).getContent().length() < keyword.length() || !filteredHistoryList.get(i).getContent().substring(0, keyword.length()).equalsIgnoreCase(keyword)) {
                        filteredHistoryList.remove(i);
                        // The index is stepped back after a removal so the element that shifted
                        // into slot i is checked next.
                        i--;
                    }
                }
            }
        } else {
            // A shorter, equal or unrelated keyword rebuilds the list from the full history. An
            // equal keyword lands here because the extension test needs a strictly longer string.
            filteredHistoryList.clear();
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getContent().length() >= keyword.length() && historyList.get(i).getContent().substring(0, keyword.length()).equalsIgnoreCase(keyword))
                    filteredHistoryList.add(historyList.get(i));
            }
        }

        // Stored only after filtering, because the branch test above compares against the previous
        // keyword.
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setHotList(List<SearchHotBean> hotSearchBean) {
        hotList.clear();
        if (hotSearchBean != null) {
            hotList.addAll(hotSearchBean);
        }
        // Only row 0 reads hotList, so only that row is rebound.
        notifyItemChanged(0);
    }

    /**
     * Callbacks for the header's clear-all, for taps on entries or hot tags (which pass the text),
     * and for an entry's delete icon (which passes the bean).
     */
    public interface HistoryActionListener {
        void onClearAll();
        void onHistoryClick(String content);
        void onHistoryDelete(SearchHistroyBean histroyBean);
    }
}

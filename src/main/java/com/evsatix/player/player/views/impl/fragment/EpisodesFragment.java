/*
 * Shows one page of episode links in a five-column grid and passes taps on to a listener set from
 * outside. The page number comes from the "index" argument read in onCreate. initData fetches that
 * page from EpisodePager and hands the list to a LinkEpisodeAdapter. initListeners then routes the
 * adapter's click callback to onItemClickListener.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.player.helper.EpisodePager;
import com.evsatix.player.player.presenter.EpisodesPresenter;
import com.evsatix.player.player.views.adapter.LinkEpisodeAdapter;
import com.evsatix.player.widget.itemdecoration.SpaceItemDecorationEpisodes;

import java.util.ArrayList;
import java.util.List;

public class EpisodesFragment extends BaseFragment<EpisodesPresenter> {

    private LinkEpisodeAdapter adapter;
    private List<LinkItemlBean> episodes = new ArrayList<>();
    private View rootView;
    private int index;
    public EpisodesFragment.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, LinkItemlBean bean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must carry this value, because it selects which page EpisodePager
        // returns.
        index = getArguments().getInt("index");
    }

    public static EpisodesFragment newInstance() {
        return new EpisodesFragment();
    }

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_episodes, container, false);
        return rootView;
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        super.initData();

        // This runs before the adapter is built, so setEpisodes below receives the fetched page
        // rather than the empty initial list.
        loadEpisodes();

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Each row holds five cells, and the decoration adds 30 by 30 spacing around each cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new SpaceItemDecorationEpisodes(30, 30));
        adapter = new LinkEpisodeAdapter(getContext());
        adapter.setEpisodes(episodes);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    private void loadEpisodes() {
        // The list currently held is emptied before the field is pointed at the page list, so the
        // old list object is left empty.
        episodes.clear();
        episodes = EpisodePager.getPage(index);
    }

    @Override
    protected void initListeners() {
        // The adapter is created in initData, so this relies on initData having run first. Taps
        // reach onItemClickListener, which must be set through setOnItemClickListener before the
        // first tap.
        adapter.setListener(new LinkEpisodeAdapter.LinkEpisodeClickListener() {
            @Override
            public void onItemClick(View itemView, int position, LinkItemlBean bean) {
                onItemClickListener.onItemClick(itemView, position, bean);
            }

        });
    }

    public void setOnItemClickListener(EpisodesFragment.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

/*
 * Callbacks through which the search presenter updates the screen. SearchResultPresenterImpl calls
 * them only after checking that it still holds a view.
 */
package com.evsatix.player.resource.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.SearchHistroyBean;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.bean.VideoBean;

import java.util.List;

/**
 * The keyword search screen as its presenter sees it: the history/hot-word panel and the result
 * grid.
 */
public interface SearchResultView extends BaseView {
    /**
     * Receives a freshly read list after every history change, never the list returned by
     * getSearchHistory.
     */
    void showSearchHistory(List<SearchHistroyBean> histroyBeenlist);

    void showSuggestions(List<String> list);

    void showLoading();

    void hideLoading();

    /**
     * isSameKeyword is 1 when the keyword is the one the screen was opened with, else 0.
     */
    void showVideoResults(List<VideoBean> list, Boolean isLoadMore, int isSameKeyword);

    void showHotWords(List<SearchHotBean> hotWordsList);

    void hideEmptyView();

    List<SearchHistroyBean> getSearchHistory();

    void clearSearchHistory();

    void showError(String errorMsg);

    void showNetError();

    int getResultItemCount();
}

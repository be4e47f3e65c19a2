/*
 * Contract the search screen calls for result pages, history edits and hot words; the shown
 * implementation answers through SearchResultView rather than return values.
 */
package com.evsatix.player.resource.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.bean.SearchHistroyBean;

/**
 * Keyword search: result pages, the search history kept on the device and the server's hot words.
 */
public interface SearchResultPresenter extends PresenterContract {
    /**
     * page counts from 1; isSameKeyword is 1 when keyword is the one the screen was opened with.
     */
    void searchVideos(String keyword, int page, boolean isLoadMore, int isSameKeyword);

    void saveHistory(SearchHistroyBean histroyBean);

    void loadSearchHistory();

    void loadHotWords(boolean isFirstLoad);

    void deleteHistory(SearchHistroyBean histroyBean);

    void clearHistory();
}

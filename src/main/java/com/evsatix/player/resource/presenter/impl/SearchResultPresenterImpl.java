/*
 * Turns view requests into calls on SearchModel and SearchHistoryModel and sends the outcome back
 * to the view. Network work is asynchronous through RequestCallback, and every callback checks
 * view for null, since the view may be gone by the time an answer arrives. History edits are
 * synchronous: each save or delete writes to storage and then calls loadSearchHistory, so the view
 * is redrawn from what was stored.
 */
package com.evsatix.player.resource.presenter.impl;

import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.bean.SearchHistroyBean;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.player.models.SearchModel;
import com.evsatix.player.resource.models.impl.SearchHistoryModel;
import com.evsatix.player.resource.presenter.SearchResultPresenter;
import com.evsatix.player.resource.views.SearchResultView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches through SearchModel and keeps the history through SearchHistoryModel. The history the
 * view is given is always a fresh list read from the device, never the view's own list.
 */
public class SearchResultPresenterImpl extends BasePresenter<SearchResultView, SearchHistoryModel>
        implements SearchResultPresenter {

    /**
     * Set by SearchResultPresenterMembersInjector after construction.
     */
    @Inject
    SearchModel searchModel;
    @Inject
    DownloadModel downloadModel;
    /**
     * The history methods below use this field, not the model passed to the constructor.
     */
    @Inject
    SearchHistoryModel searchHistoryModel;

    @Inject
    public SearchResultPresenterImpl(SearchHistoryModel model) {
        super(model);
    }

    /**
     * An empty keyword sends no request and answers with an empty page, so a refresh or load-more
     * still ends; it is not a search of the launch keyword, so it gets no ad row. A failed first
     * page shows the network error when the network failed, any other failure goes to showError.
     */
    @Override
    public void searchVideos(String keyword, int page, final boolean isLoadMore, final int isSameKeyword) {
        if (StringUtils.isEmpty(keyword)) {
            if (view != null) {
                view.showVideoResults(new ArrayList<VideoBean>(), isLoadMore, 0);
            }
            return;
        }
        // page is passed through unchanged; isLoadMore and isSameKeyword are final so the callback
        // can hand them back with the results.
        searchModel.searchVideos(keyword, page, new RequestCallback<List<VideoBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessed(List<VideoBean> videoBeans) {
                if (view != null) {
                    view.showVideoResults(videoBeans, isLoadMore, isSameKeyword);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                // A load-more failure goes to showError even for an IOException, so a dropped
                // connection on page 2 shows the exception's message instead of showNetError.
                if (!isLoadMore && e instanceof IOException) {
                    view.showNetError();
                } else {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    @Override
    public void saveHistory(SearchHistroyBean histroyBean) {
        searchHistoryModel.saveHistory(histroyBean);
        // Reloaded after the write, so a word saved twice appears once, at the top.
        loadSearchHistory();
    }

    @Override
    public void loadSearchHistory() {
        if (view != null) {
            // loadHistory reads storage synchronously on the calling thread.
            view.showSearchHistory(searchHistoryModel.loadHistory());
        }
    }

    /**
     * A failure leaves the hot words as they are (none at first, so their row stays hidden).
     */
    @Override
    public void loadHotWords(boolean isFirstLoad) {
        searchModel.loadHotWords(new RequestCallback<List<SearchHotBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessed(List<SearchHotBean> hotBeans) {
                if (view != null) {
                    view.showHotWords(hotBeans);
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    @Override
    public void deleteHistory(SearchHistroyBean histroyBean) {
        searchHistoryModel.deleteHistory(histroyBean);
        loadSearchHistory();
    }

    @Override
    public void clearHistory() {
        // The view is cleared directly instead of reloading; a reload would read an empty list
        // anyway, because the key is gone.
        searchHistoryModel.clearHistory();
        if (view != null) {
            view.clearSearchHistory();
        }
    }
}

/*
 * Screen contract for search results: a list together with a changable flag, or an error message.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.SearchVideoBean;

import java.util.List;

public interface SearchResultView extends BaseView {
    void showSearchResults(List<SearchVideoBean> searchVideoBean, Boolean changable);

    void showSearchError(String error);

}

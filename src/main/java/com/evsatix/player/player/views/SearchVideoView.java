/*
 * Screen contract for a single search result, with error, empty and loading-finished callbacks.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.SearchVideoBean;

public interface SearchVideoView extends BaseView {
    void showSearchVideo(SearchVideoBean searchVideoBean);

    void showError(String error);

    void showEmpty();

    void hideLoading();
}

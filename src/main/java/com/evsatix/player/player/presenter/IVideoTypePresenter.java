/*
 * Contract for the category-page presenter. Cached data comes through ConfigManager, and
 * isLoadMore is passed alongside the page number.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.config.ConfigManager;

/**
 * Presenter of the category page: one page of categories, each with its first films.
 */
public interface IVideoTypePresenter extends PresenterContract {
    void loadVideoTypes(ConfigManager cache, int page, boolean isLoadMore);
}

/*
 * Contract for the per-channel film-list presenter. It has a paged load selected by type and page,
 * and a load of the recommended list from the cache alone, and both take the ConfigManager holding
 * that cache.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.config.ConfigManager;

/**
 * Presenter of one channel's film list: the recommended list or a category's list, page by page,
 * and the recommended list from its cache.
 */
public interface HotVideoPresenter extends PresenterContract {
    void loadVideos(ConfigManager cache, String type, int page, boolean isAppend);

    void loadRecommendedFromCache(ConfigManager cache);
}

/*
 * Contract for the video-details presenter. Details, play links, seed links and the play page are
 * all keyed by reindexId, while loadPlayUrl works from a play URL plus cover URL and
 * reportStatistics takes separate film, episode and seed ids.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;

/**
 * Presenter of the video details screen: details, the links of one serial, the play page of a
 * link, download tasks from seed links, and play statistics.
 */
public interface IVideoDetailsPresenter extends PresenterContract {
    void loadVideoDetails(String reindexId);

    void loadPlayLinks(String reindexId, int serial);

    void saveSeedLink(String seedUrl, String reindexId, String filmName);

    void loadPlayHtml(int to, String reindexId);

    void loadPlayUrl(String playUrl, String coverUrl);

    void reportStatistics(int type, String filmId, String episodeId, String seedId);
}

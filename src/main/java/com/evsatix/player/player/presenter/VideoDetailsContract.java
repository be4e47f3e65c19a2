/*
 * Implemented by PlayLinkLoadingPresenter, which uses site only in loadVideoDetails and ignores it
 * in loadPlayUrl.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;

/**
 * Presenter of the play-link loading screen: the play page of a link, then, for pages that need
 * it, the video URL scraped from that page.
 */
public interface VideoDetailsContract extends PresenterContract {
    void loadVideoDetails(int site, String videoId);

    void loadPlayUrl(String infoUrl, int site);
}

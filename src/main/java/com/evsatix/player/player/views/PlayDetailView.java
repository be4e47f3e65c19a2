package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.VideoDetailBean;

/**
 * Screen contract for a video detail page: serial links, play page, detail, a resolved play URL,
 * errors, and two separate loading indicators.
 */
public interface PlayDetailView extends BaseView {
    void showSerialLinks(PlayLinkBySerialBean playLinkBySerialBean);

    void showPlayHtml(PlayHtmlBean playHtmlBean);

    void showVideoDetail(VideoDetailBean videoDetailBean);

    void showDetailError(String error);

    void showPlayLinksError(String error);

    void showPlayHtmlError(String error);

    void showPlayUrlError(String error);

    void showSeedLinkError(String error);

    void playVideoUrl(String url);

    void showLoading();

    void hideLoading();

    void hideDetailLoading();
}

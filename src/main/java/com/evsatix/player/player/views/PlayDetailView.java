package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.VideoDetailBean;

/**
 * Screen contract for a video detail page: serial links, play page, detail fields, cover, errors,
 * and two separate loading indicators.
 */
public interface PlayDetailView extends BaseView {
    void showSerialLinks(PlayLinkBySerialBean playLinkBySerialBean);

    void showPlayHtml(PlayHtmlBean playHtmlBean);

    void showVideoDetail(VideoDetailBean videoDetailBean);

    void showDetailError(String error);

    void showPlayUrl(String playUrl);

    void showCoverUrl(String coverUrl);

    void showDescription(String desp);

    void showDirector(String director);

    void showActors(String actors);

    void showLoading();

    void hideLoading();

    void hideDetailLoading();
}

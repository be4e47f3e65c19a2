package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;

/**
 * Screen contract for play pages: the page data, a resolved play URL, and load failures.
 */
public interface PlayHtmlView extends BaseView {
    void showPlayHtml(PlayHtmlBean playHtmlBean);

    void showPlayHtmlError(String error);

    void showPlayUrlError(String playUrl);

    void playVideoUrl(String url);
}

package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;

/**
 * Screen contract for play pages: the page data, a resolved play URL, title and parse errors.
 */
public interface PlayHtmlView extends BaseView {
    void showPlayHtml(PlayHtmlBean playHtmlBean);

    void showPlayUrl(String playUrl);

    void showTitle(String title);

    void showParseError(String error);
}

/*
 * Screen contract for a video list, where isFirst comes with each batch, plus load-error,
 * refresh-end and detach callbacks.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.VideoBean;

import java.util.List;

public interface VideoListView extends BaseView {
    void showVideos(List<VideoBean> videoBeanList, boolean isFirst);

    void showLoadError(String error);

    void hideRefresh();

    void detachView();
}

package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.VideoTypeResultBean;

/**
 * Screen contract for videos of one type; isLoadMore comes with each result.
 */
public interface VideoTypeView extends BaseView {
    void showVideoType(VideoTypeResultBean videoTypeResultBean, boolean isLoadMore);

    void hideTypeLoading();

    void showLoadError(String error);

    void showTypeLoading();

    void showTypeError(String errorMsg);

}

package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.VideoTypeResultBean;

/**
 * Screen contract for videos of one type; isMonthTop comes with each result.
 */
public interface VideoTypeView extends BaseView {
    void showVideoType(VideoTypeResultBean videoTypeResultBean, boolean isMonthTop);

    void hideTypeLoading();

    void showTypeTitle(String videoTypeTitle);

    void showTypesEmpty();

    void showTypeError(String errorMsg);

}

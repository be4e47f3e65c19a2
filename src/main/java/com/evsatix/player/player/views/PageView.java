package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;

/**
 * Screen contract with one callback that receives a page number to show.
 */
public interface PageView extends BaseView {
    void showPage(int page);
}

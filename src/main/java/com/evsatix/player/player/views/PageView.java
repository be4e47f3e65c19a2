package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;

/**
 * Screen contract with one callback that receives a battery level (percent) to show.
 */
public interface PageView extends BaseView {
    void showBatteryLevel(int level);
}

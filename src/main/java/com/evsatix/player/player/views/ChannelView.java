/*
 * Screen contract that receives the loaded channel list, or a call when there are none.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.ChannelItem;

import java.util.List;

public interface ChannelView extends BaseView {
    void showChannels(List<ChannelItem> channelItemList);

    void showChannelsEmpty();
}

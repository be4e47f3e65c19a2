/*
 * Contract for the channel-tab presenter. loadChannels returns nothing, while parseChannels hands
 * the channel list straight back to the caller.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.config.ConfigManager;

import java.util.List;

/**
 * Presenter of the channel tabs: loads the channels from the server, or builds them from the
 * cached category list.
 */
public interface EpisodesPresenter extends PresenterContract {
    void loadChannels(ConfigManager cache);

    /**
     * The result is returned directly rather than passed to a view.
     */
    List<ChannelItem> parseChannels(ConfigManager cache);
}

/*
 * Declares the category requests of the player; each answer comes back through the RequestCallback
 * passed in, with a ConfigManager used as the cache.
 */
package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;

import java.util.List;

/**
 * The server's categories: as channels (cached on the way), and page by page with their first
 * films.
 */
public interface ChannelModel extends BaseModel {
    /**
     * Takes no page, so the callback gets the channel list as one list.
     */
    void loadChannels(RequestCallback<List<ChannelItem>> callback, ConfigManager cache);

    /**
     * page selects which page of categories, each with its first films, reaches the callback.
     */
    void loadVideoTypes(RequestCallback<VideoTypeResultBean> callback, ConfigManager cache, int page);
}

/*
 * Declares a paged request for the 3D resource list, answered through a RequestCallback.
 */
package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;

import java.util.List;

/**
 * One page of the 3D resources; the first page is also cached.
 */
public interface SearchListModel extends BaseModel {
    /**
     * cache is the ConfigManager the first page is kept in.
     */
    void searchVideos(ConfigManager cache, int page, RequestCallback<List<SearchVideoBean>> callback);
}

/*
 * Declares the requests of the details and play screens. Each method fetches one piece, such as
 * the detail, the links of one serial, the seed link, the play page, the sources or the play URL.
 * All of them except postUserBehavior answer through a RequestCallback.
 */
package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.SeedLinkBean;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;

import java.util.List;

/**
 * Requests behind the details and play screens.
 */
public interface PlayModel extends BaseModel {
    void loadVideoDetail(String id, RequestCallback<VideoDetailBean> callback);

    /**
     * Loads the play links of film id for one serial.
     */
    void loadPlayLinks(String id, int serial, RequestCallback<PlayLinkBySerialBean> callback);

    void loadSeedLink(String id, RequestCallback<SeedLinkBean> callback);

    void loadPlayHtml(int type, String playLink, RequestCallback<PlayHtmlBean> callback);

    void loadSources(ConfigManager configManager, RequestCallback<List<String>> callback);

    void loadPlayUrl(String playUrl, RequestCallback<String> callback);

    void loadPlayPage(String playUrl, RequestCallback<String> callback);

    /**
     * Sends without a callback, so the caller never learns whether the report arrived.
     */
    void postUserBehavior(int type, String filmId, String episodeId, String seedId);
}

/*
 * Groups the links by episode. episodeId is kept as text, and playLinkBeenList holds the
 * PlayLinkBean entries that become the episode's buttons; the list is null until set.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * The play links of one episode (by serial number) of a series.
 */
public class PlayLinkBySerialBean {
    private String episodeId;
    private List<PlayLinkBean> playLinkBeenList;

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public List<PlayLinkBean> getPlayLinkBeenList() {
        return playLinkBeenList;
    }

    public void setPlayLinkBeenList(List<PlayLinkBean> playLinkBeenList) {
        this.playLinkBeenList = playLinkBeenList;
    }
}

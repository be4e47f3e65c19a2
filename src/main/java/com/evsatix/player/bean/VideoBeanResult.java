/*
 * Wraps one page of videos. The first page of the recommended channel is stored under RECOMANDED,
 * so the key must not change or the cached page is lost.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * One page of a video list. RECOMANDED is the config key the first page of the recommended
 * channel is cached under.
 */
public class VideoBeanResult {
    public static final String RECOMANDED = "recomanded";

    private List<VideoBean> videoBeanList;

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }
}

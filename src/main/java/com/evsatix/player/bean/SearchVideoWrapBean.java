/*
 * Wraps either a VideoBean or an AdvertBean so one adapter list can hold both kinds of row; the
 * row kind is told by type.
 */
package com.evsatix.player.bean;

/**
 * A row of the search result grid: a video (type 1004, or 1003 when the adapter shows it as the
 * top result) or an ad row (1005) carrying an AdvertBean.
 */
public class SearchVideoWrapBean {
    private int type;
    private VideoBean searchVideoBean;
    private AdvertBean advertBean;

    /**
     * Leaves type at 0 and both beans null. An ad row needs setType and setAdvertBean afterwards,
     * since no constructor takes an AdvertBean.
     */
    public SearchVideoWrapBean() {
    }

    public SearchVideoWrapBean(VideoBean searchVideoBean) {
        this.type = 1004;
        this.searchVideoBean = searchVideoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoBean getSearchVideoBean() {
        return searchVideoBean;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }
}

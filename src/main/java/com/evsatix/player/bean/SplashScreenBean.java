/*
 * Plain holder of one splash as the server sends it. All five fields are set through setters and
 * read back through getters, so it round-trips through the JSON cache.
 */
package com.evsatix.player.bean;

/**
 * The splash screen the server offers: its image and where a tap leads (linkType, link). id and
 * updateTime tell whether a cached copy is still current.
 */
public class SplashScreenBean {
    private String id;
    /**
     * A long that stays 0 until set; together with id it identifies the cached version.
     */
    private long updateTime;
    private String imageUrl;
    private int linkType;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

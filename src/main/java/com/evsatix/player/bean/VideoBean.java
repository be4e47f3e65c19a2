/*
 * Most fields map one to one to the list answer. advertBean is the only field the app fills
 * itself, and its JSONField marks on the field, the getter and the setter keep it out of both
 * parsing and the cached JSON.
 */
package com.evsatix.player.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.evsatix.player.advertisement.core.AdNetwork;

/**
 * A film or series in the video lists. type 1 is a film (duration shown), 2 a series (episode count
 * shown); VIDEOBEAN_TYPE_AD marks an ad row the app inserts, which carries an AdvertBean instead.
 * tagType 1 is "new", VIDEOBEAN_TAGTYPE_HOT "hot".
 */
public class VideoBean {
    public static final int VIDEOBEAN_TYPE_AD = 1005;
    public static final int VIDEOBEAN_TAGTYPE_HOT = 2;

    private String filmId;
    private String title;
    private String cover;
    private int type;
    /**
     * Kept as text, unlike the long duration of SearchVideoBean, so no arithmetic is done on it
     * here.
     */
    private String duration;
    private int episodes;
    private int tagType;
    /**
     * Excluded both ways, so cached list pages never hold ad objects and a freshly parsed page
     * never has one.
     */
    @JSONField(serialize = false, deserialize = false)
    private AdvertBean advertBean;

    /**
     * The name of the ad network with the given id ("facebook", "startapp", "exo"), as the ad
     * loaders take it; null for an unknown id.
     */
    public static String getAdTypeStr(int adNetworkId) {
        // Walks the AdNetwork enum in declaration order and returns the name of the first constant
        // whose id matches. If two constants share an id, the earlier one wins; no match gives
        // null, so callers must check before loading.
        for (AdNetwork network : AdNetwork.values()) {
            if (network.getId() == adNetworkId) {
                return network.getName();
            }
        }
        return null;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @JSONField(serialize = false, deserialize = false)
    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }
}

/*
 * Pages parsed by fastjson from the server carry imgUrl, type and value, and type decides whether
 * value is read as a film id or a URL. Ad pages are built in code with the two-argument
 * constructor instead.
 */
package com.evsatix.player.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.evsatix.player.advertisement.core.AdItem;

import java.util.List;

/**
 * A page of the home carousel: an image that opens a film (CAROUSEL_FIGURE_TYPE_MOVIE, value =
 * film id) or a link (CAROUSEL_FIGURE_TYPE_LINK, value = URL), or a native ad
 * (CAROUSEL_FIGURE_TYPE_AD) with its landing page and tracking URLs.
 */
public class CarouselFigureBean {
    public static final int CAROUSEL_FIGURE_TYPE_MOVIE = 1;
    public static final int CAROUSEL_FIGURE_TYPE_LINK = 2;
    public static final int CAROUSEL_FIGURE_TYPE_AD = 3;

    private String imgUrl;
    private int type;
    private String value;
    private String landingUrl;
    /**
     * Tracking URLs of an ad page, the kind of list TrackingManager.track accepts.
     */
    private List<String> eventTrackin;
    /**
     * Kept out of JSON in both directions, so a page parsed from the server always has a null
     * adNative; only the ad constructor sets it.
     */
    @JSONField(serialize = false, deserialize = false)
    private AdItem adNative;

    public CarouselFigureBean() {
    }

    /**
     * For ad pages; imgUrl, value, landingUrl and eventTrackin stay null.
     */
    public CarouselFigureBean(int type, AdItem adNative) {
        this.type = type;
        this.adNative = adNative;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public List<String> getEventTrackin() {
        return eventTrackin;
    }

    public void setEventTrackin(List<String> eventTrackin) {
        this.eventTrackin = eventTrackin;
    }

    @JSONField(serialize = false, deserialize = false)
    public AdItem getAdNative() {
        return adNative;
    }
}

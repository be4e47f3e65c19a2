/*
 * Holds one row of the hot video list: either a server entry or an ad row built with the
 * two-argument constructor. For an ad row, advertType is set afterwards to one of the ADVERT_TYPE
 * constants and stays 0 until then.
 */
package com.evsatix.player.bean;

/**
 * An entry of the hot video list. The app inserts ad entries (an AdvertBean and the ad network
 * to use, ADVERT_TYPE_FB or ADVERT_TYPE_EXO). HOTVIDEO is the config key the first page is cached
 * under.
 */
public class HotVideoBean {
    public static final String HOTVIDEO = "hotvideo";
    public static final int ADVERT_TYPE_FB = 1001;
    public static final int ADVERT_TYPE_EXO = 1003;

    private int type;
    private int advertType;
    private AdvertBean advertBean;

    public HotVideoBean() {
    }

    public HotVideoBean(int type, AdvertBean advertBean) {
        this.type = type;
        this.advertBean = advertBean;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }
}

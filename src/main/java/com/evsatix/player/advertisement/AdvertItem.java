/*
 * Holds one AdvertBean, which may be null; AdRequestQueue leaves such items out.
 */
package com.evsatix.player.advertisement;

import com.evsatix.player.bean.AdvertBean;

/**
 * One advert brought by AdvertLoader.
 */
public class AdvertItem {

    private final AdvertBean advert;

    public AdvertItem(AdvertBean advert) {
        this.advert = advert;
    }

    public AdvertBean getAdvert() {
        return advert;
    }
}

/*
 * Carries one native ad result: type holds the AdNetwork id of its source, and each constructor
 * sets at most one payload, either a Facebook NativeAd or StartApp NativeAdDetails.
 */
package com.evsatix.player.advertisement.core;

import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

public class AdItem {

    private int type;

    private NativeAd nativeAd;

    private NativeAdDetails details;

    public AdItem(int type, NativeAd nativeAd) {
        this.type = type;
        this.nativeAd = nativeAd;
    }

    public AdItem(int type, NativeAdDetails details) {
        this.type = type;
        this.details = details;
    }

    /**
     * Type-only form, used for Exo feed items; both payload getters then return null.
     */
    public AdItem(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setDetails(NativeAdDetails details) {
        this.details = details;
    }

    public int getType() {
        return type;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public NativeAdDetails getDetails() {
        return details;
    }
}

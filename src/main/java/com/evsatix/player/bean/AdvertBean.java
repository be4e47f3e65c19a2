/*
 * Plain holder whose advertType comes from getAdvertTypeByPlatform. It has two ad fields because
 * the Facebook and StartApp SDKs return different ad types.
 */
package com.evsatix.player.bean;

import com.evsatix.player.advertisement.core.AdNetwork;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

/**
 * An ad slot in a list: the network that fills it (an AdNetwork id in advertType) and the ad
 * once loaded, kept so that a rebind shows it again without a new request.
 */
public class AdvertBean {

    private boolean loaded;

    private int advertType;

    /**
     * The Facebook SDK's ad object.
     */
    private NativeAd nativeAd;

    /**
     * The StartApp SDK's ad object.
     */
    private NativeAdDetails nativeAdDetails;

    public AdvertBean(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * The AdNetwork id for an ad platform name of the ad switch, matched case-insensitively:
     * "facebook" 1001, "exo" 1003, anything else (also null) StartApp 1002, as the list-ad
     * platforms default to StartApp.
     */
    public static int getAdvertTypeByPlatform(String platform) {
        // Example: "Exo" matches EXO's name ignoring case and returns its id, while "" falls
        // through to STARTAPP.
        if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(platform)) {
            return AdNetwork.FACEBOOK.getId();
        } else if (AdNetwork.EXO.getName().equalsIgnoreCase(platform)) {
            return AdNetwork.EXO.getId();
        }
        return AdNetwork.STARTAPP.getId();
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAdDetails getNativeAdDetails() {
        return nativeAdDetails;
    }

    public void setNativeAdDetails(NativeAdDetails nativeAdDetails) {
        this.nativeAdDetails = nativeAdDetails;
    }
}

// Stand-in for the StartApp ad SDK (com.startapp.android.publish): options of a native ad request.
package com.startapp.android.publish.ads.nativead;

/**
 * Options of a native ad request. The setters return this object so calls can be chained. The
 * stand-in SDK never serves an ad, so the values only travel with the request.
 */
public class NativeAdPreferences {

    /**
     * These are stored but never read here, whereas StartApp builds its ad request from these
     * values.
     */
    private int adsNumber = 1;
    private boolean autoBitmapDownload;
    private int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): loads a batch of native ads, and never gets any.
package com.facebook.ads;

import android.content.Context;

/**
 * Requests several native ads at once. {@link #loadAds()} always ends in
 * {@link Listener#onAdError} on the main thread; {@link #nextNativeAd()} returns null and
 * {@link #getUniqueNativeAdCount()} 0.
 */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final NoFill noFill = new NoFill();
    private Listener listener;

    /**
     * The context, placement id and requested count are ignored; the SDK loads up to that many
     * ads.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        final Listener target = listener;
        if (target == null) {
            return;
        }
        noFill.post(new Runnable() {
            @Override
            public void run() {
                target.onAdError(AdError.NO_FILL);
            }
        });
    }

    /** The next loaded ad, or null when there is none (always, here). */
    public NativeAd nextNativeAd() {
        return null;
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }
}

/*
 * Loads the shared Facebook interstitial and shows it as soon as it is ready, as one link in an
 * AdHandler fallback chain. On a load error, control passes to the next handler. The
 * AdLoadListener hears of the failure only when this is the last link. Load, click and close
 * events go to the optional listener. When recordPlayback is set, the app's last active time is
 * set to the moment the ad is shown.
 */
package com.evsatix.player.advertisement.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.common.AppContext;

public class FacebookInterstitialLoader extends AdHandler {
    private boolean recordPlayback;
    private AdFactory.AdLoadListener listener;

    public FacebookInterstitialLoader(boolean recordPlayback, AdHandler next) {
        super(next);
        this.recordPlayback = recordPlayback;
    }

    @Override
    public void handle() {
        try {
            // The interstitial object comes from AdSdkHolder and is shared, so destroy() is called
            // on it before a new listener is set and a new load starts.
            final InterstitialAd interstitialAd = AdSdkHolder.getInstance().getInterstitialAd();
            interstitialAd.destroy();
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (next != null) {
                        next.handle();
                    }

                    // Failure is reported only at the end of the chain; when a next handler
                    // exists, it takes over and this listener hears nothing.
                    if (listener != null && next == null) {
                        listener.onAdFailed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown the moment it loads, so the caller must be ready for a
                    // full-screen ad whenever handle() runs.
                    interstitialAd.show();
                    if (recordPlayback) {
                        ((PlayerApplication) AppContext.getContext()).setLastActiveTime(System.currentTimeMillis());
                    }

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdFactory.AdLoadListener listener) {
        this.listener = listener;
    }
}

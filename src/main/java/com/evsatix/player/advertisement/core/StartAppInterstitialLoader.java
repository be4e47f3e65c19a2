/*
 * Loads the shared StartApp interstitial and shows it at once on receipt, as one link in an
 * AdHandler fallback chain. Display, hide and click map to the listener's onAdLoaded, onAdClosed
 * and onAdClicked. The listener hears of a load failure only when this is the last handler. On
 * receipt the app's last active time is always updated. When the ad is displayed, it is updated
 * again only if recordPlayback is set. A tracking event is recorded for every request.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.common.AppContext;

public class StartAppInterstitialLoader extends AdHandler {
    private boolean recordPlayback;
    private AdFactory.AdLoadListener listener;

    public StartAppInterstitialLoader(boolean recordPlayback, AdHandler next) {
        super(next);
        this.recordPlayback = recordPlayback;
    }

    @Override
    public void handle() {
        try {
            // The StartAppAd instance comes from AdSdkHolder and is shared with other code, so
            // this load reuses that object.
            final StartAppAd startAppAd = AdSdkHolder.getInstance().getStartAppAd();
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // Show the ad when it's ready
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(Ad ad) {
                            if (recordPlayback) {
                                ((PlayerApplication) AppContext.getContext()).setLastActiveTime(System.currentTimeMillis());
                            }

                            // Display is reported to the listener as onAdLoaded.
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        }

                        @Override
                        public void adHidden(Ad ad) {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {

                        }
                    });

                    ((PlayerApplication) AppContext.getContext()).setLastActiveTime(System.currentTimeMillis());
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    if (next != null) {
                        next.handle();
                    }

                    // Only the last link in the chain reports onAdFailed; otherwise the next
                    // handler takes over.
                    if (listener != null && next == null) {
                        listener.onAdFailed();
                    }
                }
            });

            // Tracked at request time under the StartApp app id plus "_3", and skipped when the id
            // resource is empty.
            if (!TextUtils.isEmpty(AppContext.getContext().getString(R.string.start_app_id))) {
                AdTracker.getInstance().track(AppContext.getContext().getString(R.string.start_app_id) + "_" + String.valueOf(3), "startapp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdFactory.AdLoadListener listener) {
        this.listener = listener;
    }
}

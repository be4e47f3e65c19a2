/*
 * Singleton that controls interstitial loading with a volatile flag. show checks the flag and the
 * switch, then asks AdSwitchManager for the platform list of the switch's type and platform. It
 * hands that list to AdFactory.loadInterstitial together with a wrapping listener. The wrapper
 * clears the flag when an ad loads and passes every event on to the caller's listener. The flag is
 * written both by setEnabled and by the load callback, possibly on different threads, which is why
 * it is volatile.
 */
package com.evsatix.player.advertisement.utils;

import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdSwitchManager;

/**
 * Shows interstitials for an ad switch. Once an interstitial has loaded (and is shown), further
 * show requests are ignored until setEnabled(true), which the application calls each time it
 * comes back to the foreground: at most one interstitial per visit.
 */
public class AdDisplayHelper {

    /**
     * Starts as true, so the first show after the process starts is allowed.
     */
    private volatile boolean enabled = true;

    private static final class InstanceHolder {
        private static final AdDisplayHelper INSTANCE = new AdDisplayHelper();

        private InstanceHolder() {
        }
    }

    public static AdDisplayHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdDisplayHelper() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Loads the interstitial chain of the switch's platforms, which shows the ad once loaded. The
     * listener may be null.
     */
    public void show(AdSwitch adSwitch, final AdFactory.AdLoadListener listener) {
        // When the helper is disabled or the switch is null or closed, show returns before any
        // platform lookup or loading.
        if (!enabled || adSwitch == null || adSwitch.closed()) {
            return;
        }
        AdHandler handler = AdFactory.loadInterstitial(
                AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()),
                new AdFactory.AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The flag is cleared before the caller hears of the load, so a show call
                        // made from inside the caller's onAdLoaded is already refused.
                        enabled = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        // A failure leaves the flag as it was, so a later show may try again.
                        if (listener != null) {
                            listener.onAdFailed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });
        // loadInterstitial may return null, and then nothing further is started here.
        if (handler != null) {
            handler.handle();
        }
    }
}

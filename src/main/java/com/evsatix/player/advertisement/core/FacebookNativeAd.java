/*
 * Serves one Facebook native ad from a preloaded NativeAdsManager, synchronously, inside a
 * native-item chain. When there is no manager, or it has no ad left, the next handler is started
 * before the listener hears onItemFailed with id 1001. Otherwise the listener gets an AdItem
 * wrapping the ad, and the chain stops here.
 */
package com.evsatix.player.advertisement.core;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FacebookNativeAd extends AdHandler {

    private NativeAdsManager manager;

    private AdFactory.ItemListener listener;

    public FacebookNativeAd(NativeAdsManager manager, AdHandler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void handle() {
        if (manager == null) {
            if (this.next != null) {
                this.next.handle();
            }
            if (listener != null) {
                listener.onItemFailed(AdNetwork.FACEBOOK.getId());
            }
            return;
        }

        // nextNativeAd returning null is treated the same as having no manager.
        NativeAd ad = manager.nextNativeAd();
        if (ad != null) {
            if (listener != null) {
                AdItem item = new AdItem(AdNetwork.FACEBOOK.getId(), ad);
                listener.onItemLoaded(item);
            }
        }
        else {
            if (this.next != null) {
                this.next.handle();
            }
            if (listener != null) {
                listener.onItemFailed(AdNetwork.FACEBOOK.getId());
            }
        }

    }

    public void setListener(AdFactory.ItemListener listener) {
        this.listener = listener;
    }
}

/*
 * Requests a batch of Facebook native ads and hands them all to NativeAdsListener in one call.
 * handle creates its own NativeAdsManager for the placement and loads asynchronously; on success
 * it wraps each unique ad in an AdItem of type 1001. On error, or when no placement id is set, it
 * starts the next handler instead and does not call the listener.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.evsatix.player.common.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeListAd extends AdHandler {

    private AdFactory.NativeAdsListener listener;
    private String placementId;
    private int count;

    public FacebookNativeListAd(String placementId, int count, AdHandler handler) {
        super(handler);
        this.placementId = placementId;
        this.count = count;
    }

    @Override
    public void handle() {
        if (TextUtils.isEmpty(placementId)) {
            if (this.next != null) {
                this.next.handle();
            }
            return;
        }

        // A count of zero or less is raised to 1; for example, count 0 requests one ad.
        final NativeAdsManager manager = new NativeAdsManager(AppContext.getContext(), placementId, count <= 0 ? 1 : count);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                List<AdItem> adItems = new ArrayList<>();
                // Calls nextNativeAd once per unique ad the manager reports, so with 3 unique ads
                // the listener receives 3 items.
                for (int i = 0; i < manager.getUniqueNativeAdCount(); i++) {
                    NativeAd nativeAd = manager.nextNativeAd();
                    AdItem adItem = new AdItem(AdNetwork.FACEBOOK.getId(), nativeAd);
                    adItems.add(adItem);
                }
                if (listener != null) {
                    listener.onAdsReady(adItems);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                Log.i("aaaa", adError.getErrorMessage());
                if (next != null) {
                    next.handle();
                }
            }
        });
        manager.loadAds();

    }

    public void setListener(AdFactory.NativeAdsListener listener) {
        this.listener = listener;
    }
}

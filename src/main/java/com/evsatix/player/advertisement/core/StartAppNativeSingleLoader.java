/*
 * Requests one StartApp native ad and reports it through an ItemListener's onItemLoaded as an
 * AdItem tagged with the StartApp network id. It is one link in an AdHandler fallback chain: a
 * failed load starts the next handler and then reports onItemFailed. Every request records a
 * tracking event under the StartApp app id plus "_2".
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vplayme.R;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.common.AppContext;

import java.util.ArrayList;

public class StartAppNativeSingleLoader extends AdHandler {

    private AdFactory.ItemListener listener;

    public StartAppNativeSingleLoader(AdHandler next) {
        super(next);
    }

    @Override
    public void handle() {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(AppContext.getContext());
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(6),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();   // get NativeAds list
                        // When the returned list is empty, the listener gets neither onItemLoaded
                        // nor onItemFailed.
                        if (ads.size() > 0) {
                            // Only one ad is requested, so only the first entry is passed on.
                            NativeAdDetails nativeAdDetails = ads.get(0);
                            if (listener != null) {
                                listener.onItemLoaded(new AdItem(AdNetwork.STARTAPP.getId(), nativeAdDetails));
                            }
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // The fallback starts before the listener hears of the failure.
                        if (next != null) {
                            next.handle();
                        }

                        if (listener != null) {
                            listener.onItemFailed(AdNetwork.STARTAPP.getId());
                        }
                    }
                });
        // Tracked when the request is made, not when an ad arrives; skipped when the id resource
        // is empty.
        if (!TextUtils.isEmpty(AppContext.getContext().getString(R.string.start_app_id))) {
            AdTracker.getInstance().track(AppContext.getContext().getString(R.string.start_app_id) + "_" + String.valueOf(2), "startapp");
        }
    }

    public void setListener(AdFactory.ItemListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds a StartApp request for exactly one native ad and, on success, wraps the first ad in an
 * AdItem tagged with the StartApp network id. On failure it hands control to the next AdHandler in
 * the chain before it notifies the listener. Each request is tracked under the same "_2" key that
 * the list loader uses, but without a count.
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

/**
 * Requests one StartApp native ad and reports through ExoFeedListener. On failure it calls next
 * and still notifies the listener.
 */
public class StartAppNativeLoader extends AdHandler {
    private AdFactory.ExoFeedListener listener;

    public StartAppNativeLoader(AdHandler next) {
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
                        // A null or empty list counts as neither success nor failure: the listener
                        // gets no callback and the next handler is not called.
                        if (ads != null && !ads.isEmpty()) {
                            // Only one ad is requested, so only the first entry is used.
                            NativeAdDetails nativeAdDetails = ads.get(0);
                            if (listener != null) {
                                listener.onItemReady(new AdItem(AdNetwork.STARTAPP.getId(), nativeAdDetails));
                            }
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // The next handler is started before the failure is reported, so the
                        // listener may see the fallback begin before it gets onItemFailed.
                        if (next != null) {
                            next.handle();
                        }

                        if (listener != null) {
                            listener.onItemFailed(AdNetwork.STARTAPP.getId());
                        }
                    }
                });
        // Tracked at request time, even if the load later fails, and skipped when the StartApp id
        // resource is empty.
        if (!TextUtils.isEmpty(AppContext.getContext().getString(R.string.start_app_id))) {
            AdTracker.getInstance().track(AppContext.getContext().getString(R.string.start_app_id) + "_" + String.valueOf(2), "startapp");
        }
    }

    public void setListener(AdFactory.ExoFeedListener listener) {
        this.listener = listener;
    }
}

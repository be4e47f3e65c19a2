/*
 * Requests a batch of StartApp native ads and hands them to a NativeAdsListener as a list of
 * AdItems tagged with the StartApp network id. It is one link in an AdHandler fallback chain: when
 * the load fails, control passes to the next handler. The list listener is not told of the
 * failure. Every request is tracked together with the requested count.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;
import android.util.Log;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vplayme.R;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.common.AppContext;

import java.util.ArrayList;
import java.util.List;

public class StartAppNativeListLoader extends AdHandler {
    private AdFactory.NativeAdsListener listener;
    /**
     * Number of ads to request; zero or negative values are raised to 1 when the request is built.
     */
    private int adCount;

    public StartAppNativeListLoader(int adCount, AdHandler next) {
        super(next);
        this.adCount = adCount;
    }

    @Override
    public void handle() {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(AppContext.getContext());
        // For example, adCount 0 requests 1 ad, and adCount 3 requests 3.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber((adCount <= 0) ? 1 : adCount)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(6),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad receivedAd) {
                        // A successful callback with a null or empty ad list still calls
                        // onAdsReady, with an empty list, rather than a failure.
                        List<AdItem> adItems = new ArrayList<>();
                        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
                        if (ads != null && !ads.isEmpty()) {
                            for (int i = 0; i < ads.size(); i++) {
                                NativeAdDetails ad = ads.get(i);
                                adItems.add(new AdItem(AdNetwork.STARTAPP.getId(), ad));
                            }
                        }

                        if (listener != null) {
                            listener.onAdsReady(adItems);
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad failedAd) {
                        Log.i("aaaa", "aaaaa");
                        if (next != null) {
                            next.handle();
                        }
                    }
                });

        if (!TextUtils.isEmpty(AppContext.getContext().getString(R.string.start_app_id))) {
            // The raw adCount is tracked, so a request built for 1 ad after clamping from 0 is
            // tracked with 0; the key is the app id plus "_2".
            AdTracker.getInstance().track(AppContext.getContext().getString(R.string.start_app_id) + "_" + String.valueOf(2), "startapp", adCount);
        }
    }

    public void setListener(AdFactory.NativeAdsListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the StartApp ad SDK (com.startapp.android.publish): loads native ads, and never gets any.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Loads a batch of native ads. {@link #loadAd(NativeAdPreferences, AdEventListener)} always ends
 * in {@link AdEventListener#onFailedToReceiveAd} on the main thread, and {@link #getNativeAds()}
 * returns an empty list (never null).
 */
public class StartAppNativeAd extends Ad {

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        if (listener == null) {
            return;
        }
        // StartApp fetches ads here and calls onReceiveAd on success; this stub posts a failure
        // every time.
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    /** A new, empty list on every call. */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<NativeAdDetails>();
    }
}

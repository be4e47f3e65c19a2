// Stand-in for the StartApp ad SDK (com.startapp.android.publish): a full-screen ad that never loads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * A full-screen ad. {@link #loadAd(AdEventListener)} always ends in
 * {@link AdEventListener#onFailedToReceiveAd} on the main thread; {@link #showAd(AdDisplayListener)}
 * shows nothing and answers false.
 */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        if (listener == null) {
            return;
        }
        // StartApp fetches an ad here and calls onReceiveAd on success; this stub always posts a
        // failure.
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /** Nothing is ever loaded, so nothing is shown and no display event follows. */
    public boolean showAd(AdDisplayListener listener) {
        return false;
    }
}

// Stand-in for the StartApp ad SDK (com.startapp.android.publish): the common base of StartApp ad objects, passed to listener callbacks.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the StartApp ad objects. The stand-in never has an ad: every load ends in
 * {@link com.startapp.android.publish.adsCommon.adListeners.AdEventListener#onFailedToReceiveAd},
 * delivered later on the main thread via {@link #postToMainThread(Runnable)}.
 */
public abstract class Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Ad() {
    }

    /** Runs the callback later on the main thread, never inside the caller's own call. */
    protected void postToMainThread(Runnable callback) {
        mainHandler.post(callback);
    }
}

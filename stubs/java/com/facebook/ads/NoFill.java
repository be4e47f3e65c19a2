// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): delivers the "no ad" result the way a real SDK would, later and on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts load failures to the main thread, so callers get them asynchronously, never from inside
 * the call that started the load. {@link #cancel()} drops failures that have not been delivered
 * yet (used when an ad object is destroyed).
 */
final class NoFill {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Calls {@code listener.onError(ad, AdError.NO_FILL)} later on the main thread, if the listener is not null. */
    void report(final Ad ad, final AdListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    /** Runs the given failure callback later on the main thread. */
    void post(Runnable failure) {
        handler.post(failure);
    }

    void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Binds to the main looper in every case, so posted messages run on the UI thread even when they
 * are sent from a background thread.
 */
package com.evsatix.player.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread for an activity's delayed work; screens subclass it and override
 * dispatchMessage. The activity may be null (a fragment creates one before it is attached).
 */
public class ActivityHandler extends Handler {

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}

// Stand-in for Google Analytics (com.google.android.gms.analytics): hands out trackers that record nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Analytics entry point. Trackers it creates record and send nothing.
 */
public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored; one shared instance serves every caller.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** A new tracker for the given configuration resource (the resource is not read). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}

// Stand-in for Google Analytics (com.google.android.gms.analytics): a tracker that records nothing.
package com.google.android.gms.analytics;

/**
 * An analytics tracker, obtained from {@link GoogleAnalytics#newTracker(int)}. It records nothing.
 */
public class Tracker {

    /**
     * This Tracker has no set or send methods, unlike the SDK's Tracker.
     */
    Tracker() {
    }
}

/*
 * Holds the tracking URL lists of a video ad, and single quartile URLs are read through a
 * bounds-checked lookup.
 */
package com.evsatix.player.advertisement.bean.protocol2;

import java.util.List;

/**
 * Tracking URLs of a video ad: one per quartile (0 start, 1 first quartile, 2 midpoint, 3 third
 * quartile, 4 complete) and the full list of event URLs.
 */
public class StreamTrackingEvent {

    private List<String> quartileEvents;

    private List<String> allTrackingEvent;

    /**
     * The URL for the quartile, or null when there is none.
     */
    public String getQuartileEvent(int quartile) {
        // Example: with three entries, quartile 3 or -1 returns null instead of throwing, and a
        // null list also gives null.
        if (quartileEvents == null || quartile < 0 || quartile >= quartileEvents.size()) {
            return null;
        }
        return quartileEvents.get(quartile);
    }

    public List<String> getAllTrackingEvent() {
        return allTrackingEvent;
    }
}

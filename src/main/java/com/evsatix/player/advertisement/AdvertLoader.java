/*
 * Keeps the count, the activity by weak reference and the placement id given at construction. load
 * returns a new, modifiable list on each call.
 */
package com.evsatix.player.advertisement;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to count InMobi native adverts of the placement adId for the activity. Runs on a
 * background thread. The InMobi SDK in this build (com.inmobi.ads) offers no way to load a native
 * ad, so the list is always empty.
 */
public class AdvertLoader {

    private final int count;
    /**
     * A weak reference, so a loader does not keep a finished activity in memory.
     */
    private final WeakReference<Activity> activity;
    private final long adId;

    public AdvertLoader(int count, WeakReference<Activity> activity, long adId) {
        this.count = count;
        this.activity = activity;
        this.adId = adId;
    }

    public List<AdvertItem> load() {
        return new ArrayList<>();
    }
}

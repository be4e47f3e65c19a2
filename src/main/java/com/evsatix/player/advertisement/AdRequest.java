/*
 * Holds a handler and an advert list for AdRequestQueue.enqueue. The list may be null and may hold
 * items whose advert is null, and enqueue skips such items.
 */
package com.evsatix.player.advertisement;

import android.os.Handler;

import java.util.List;

/**
 * Loaded adverts waiting to be put into the AdvertPool, with the handler to tell about them
 * (may be null).
 */
public class AdRequest {

    private final Handler handler;
    private final List<AdvertItem> items;

    public AdRequest(Handler handler, List<AdvertItem> items) {
        this.handler = handler;
        this.items = items;
    }

    public Handler getHandler() {
        return handler;
    }

    public List<AdvertItem> getItems() {
        return items;
    }
}

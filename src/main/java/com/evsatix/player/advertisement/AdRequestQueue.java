/*
 * Process-wide singleton, created on first use through the holder class, that moves the adverts of
 * AdRequests into AdvertPool and notifies each request's handler.
 */
package com.evsatix.player.advertisement;

import android.os.Handler;

import com.evsatix.player.bean.AdvertBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes AdRequests in order: their adverts go into the AdvertPool, and the request's handler, if
 * any, gets MSG_ADVERTS_ADDED when at least one advert was added.
 */
public class AdRequestQueue {

    /**
     * The what value of the message; receivers compare incoming messages against it.
     */
    public static final int MSG_ADVERTS_ADDED = 10021;

    private static final class InstanceHolder {
        private static final AdRequestQueue INSTANCE = new AdRequestQueue();

        private InstanceHolder() {
        }
    }

    public static AdRequestQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdRequestQueue() {
    }

    /**
     * synchronized keeps two requests from adding to the pool at the same time. Example: three
     * items, one with a null advert, add two adverts and send one message. A null list, or items
     * whose adverts are all null, add nothing and send nothing.
     */
    public synchronized void enqueue(AdRequest request) {
        List<AdvertBean> adverts = new ArrayList<>();
        if (request.getItems() != null) {
            for (AdvertItem item : request.getItems()) {
                if (item.getAdvert() != null) {
                    adverts.add(item.getAdvert());
                }
            }
        }
        if (adverts.isEmpty()) {
            return;
        }
        AdvertPool.getInstance().addAdverts(adverts);
        Handler handler = request.getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(MSG_ADVERTS_ADDED);
        }
    }
}

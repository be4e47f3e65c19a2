/*
 * Keeps a pool of ready adverts and refills it in the background. Each load runs an AdvertLoader
 * on the task executor, wraps the items and the stored handler in an AdRequest, and queues it.
 * requestAdverts takes adverts from the head of the pool and starts a preload whenever fewer than
 * maxCacheSize remain.
 */
package com.evsatix.player.advertisement;

import android.app.Activity;
import android.os.Handler;

import com.vplayme.R;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.common.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdvertPool {

    /**
     * Copy-on-write list, so reads need no lock, while the synchronized blocks keep the size check
     * and the removals in takeAdverts atomic against adds.
     */
    private CopyOnWriteArrayList<AdvertBean> adverts;
    private static int maxCacheSize = 5;
    private static int batchSize = 5;

    private Handler handler;

    public static AdvertPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AdvertPool() {
        this.adverts = new CopyOnWriteArrayList<>();
    }

    /**
     * The runnable reads the handler field when it runs, not this argument, so a detachHandler
     * call made before then leaves the request with a null handler.
     */
    public void loadAdverts(final WeakReference<Activity> activity, Handler handler) {
        this.handler = handler;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<AdvertItem> items = new AdvertLoader(maxCacheSize, activity, Long.parseLong(AppContext.getContext().getResources().getString(R.string.ab_natvie))).load();
                AdRequest request = new AdRequest(AdvertPool.this.handler, items);
                AdRequestQueue.getInstance().enqueue(request);
            }
        });
    }

    public void preloadAdverts(final WeakReference<Activity> activity) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<AdvertItem> items = new AdvertLoader(batchSize, activity, Long.parseLong(AppContext.getContext().getResources().getString(R.string.ab_natvie))).load();
                AdRequest request = new AdRequest(handler, items);
                AdRequestQueue.getInstance().enqueue(request);
            }
        });
    }

    public void requestAdvert(WeakReference<Activity> activity, AdvertCallback callback) {
        requestAdverts(activity, 1, callback);
    }

    /**
     * Adverts are taken only when a callback is given, and there may be fewer than count or none.
     * The refill check comes after the take, so with five pooled, a request for one leaves four
     * and starts a preload of batchSize.
     */
    public void requestAdverts(WeakReference<Activity> activity, int count, AdvertCallback callback) {
        if (null != callback) {
            callback.onAdvertsLoaded(takeAdverts(count));
        }
        if (adverts.size() < maxCacheSize) {
            preloadAdverts(activity);
        }
    }

    public void addAdverts(List<AdvertBean> adverts) {
        synchronized (this) {
            this.adverts.addAll(adverts);
        }
    }

    public void addAdvert(AdvertBean advert) {
        synchronized (this) {
            this.adverts.add(advert);
        }
    }

    /**
     * Removes at index 0, so adverts leave in the order they were added. If count exceeds the
     * pool, everything is returned: three pooled and a count of 5 returns three and empties the
     * pool, and a zero or negative count returns an empty list.
     */
    public List<AdvertBean> takeAdverts(int count) {
        synchronized (this) {
            List<AdvertBean> list = new ArrayList<>();
            if (adverts.size() >= count) {
                for (int i = 0; i < count; i++) {
                    list.add(adverts.remove(0));
                }
            } else {
                int size = adverts.size();
                for (int i = 0; i < size; i++) {
                    list.add(adverts.remove(0));
                }
            }
            return list;
        }
    }

    public void detachHandler() {
        this.handler = null;
    }

    private final static class InstanceHolder {
        private static final AdvertPool INSTANCE = new AdvertPool();

        private InstanceHolder() {
        }

    }

    public interface AdvertCallback {
        void onAdvertsLoaded(List<AdvertBean> adverts);
    }

}

/*
 * Singleton holding one AdServiceImpl. Both track overloads go through report, which builds the
 * query map and subscribes on the io scheduler with a subscriber that does nothing.
 */
package com.evsatix.player.advertisement.utils;

import android.text.TextUtils;

import com.evsatix.player.advertisement.service.impl.AdServiceImpl;
import com.evsatix.player.advertisement.store.AdRequestService;
import com.evsatix.player.bean.Result;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reports each ad request to the app server (siteId = the ad placement key, adPlatform = the
 * network name). Fire and forget: the answer and any error are ignored. A request without a key
 * is not reported.
 */
public class AdTracker {

    private final AdRequestService requestService = new AdServiceImpl();

    private static final class InstanceHolder {
        private static final AdTracker INSTANCE = new AdTracker();

        private InstanceHolder() {
        }
    }

    public static AdTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdTracker() {
    }

    public void track(String key, String platform) {
        report(key, platform, null);
    }

    /**
     * Same as track(key, platform), for a request of count ads.
     */
    public void track(String key, String platform, int count) {
        // The count is sent as a decimal string, so 3 becomes "3"; the two-argument form sends no
        // count field at all.
        report(key, platform, String.valueOf(count));
    }

    private void report(String key, String platform, String count) {
        // Checked before the map is built, so a null or empty key never produces a request.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("siteId", key);
        // The platform is put into the map even when it is null.
        params.put("adPlatform", platform);
        if (count != null) {
            params.put("count", count);
        }
        try {
            // There is no observeOn, so the empty callbacks run on the io thread. The subscription
            // is not kept, so it cannot be cancelled.
            requestService.addRequest(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Result>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Errors raised by the request arrive here and are dropped. The catch
                        // below covers only exceptions thrown while building the call or
                        // subscribing to it.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Result result) {
                        }
                    });
        } catch (Exception e) {
            // The failure is only printed, and the caller gets no sign of it.
            e.printStackTrace();
        }
    }
}

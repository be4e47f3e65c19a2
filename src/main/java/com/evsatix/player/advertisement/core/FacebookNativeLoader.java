/*
 * Loads one Facebook native ad for a placement id and reports it through an ExoFeedListener, as
 * one link in an AdHandler fallback chain. The SDK's error and loaded callbacks race against a
 * 10-second timeout posted to TimeoutHandler. The shared loaded flag lets only the first of them
 * act. Both the error path and the timeout path call the next handler and also report onItemFailed
 * with the Facebook network id. An empty placement id skips straight to the next handler.
 */
package com.evsatix.player.advertisement.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.evsatix.player.common.AppContext;

import java.lang.ref.WeakReference;

public class FacebookNativeLoader extends AdHandler {
    private String placementId;
    /**
     * Set by whichever outcome wins first, so a late SDK callback after a timeout, or a timeout
     * after a callback, does nothing.
     */
    private boolean loaded = false;
    /**
     * Created with the loader; the no-argument Handler binds to the looper of the thread that
     * builds the loader, so the timeout runs there.
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler(this);
    private AdFactory.ExoFeedListener nativeListener;

    public FacebookNativeLoader(String placementId, AdHandler next) {
        super(next);
        this.placementId = placementId;
    }

    @Override
    public void handle() {
        // With no placement id, no request is made and the listener is not told; only the next
        // handler runs.
        if (TextUtils.isEmpty(placementId)) {
            if (next != null) {
                next.handle();
            }
        } else {
            final NativeAd nativeAd = new NativeAd(AppContext.getContext(), placementId);
            nativeAd.setMediaViewAutoplay(true);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Cancels the pending timeout by the same what code, 10014, that handle()
                    // posts, so the timeout cannot fire a second failure.
                    timeoutHandler.removeMessages(10014);
                    if (!loaded) {
                        if (next != null) {
                            next.handle();
                            // loaded is set only when a next handler exists; with no next, a later
                            // timeout can still report onItemFailed again.
                            loaded = true;
                        }

                        if (nativeListener != null) {
                            nativeListener.onItemFailed(AdNetwork.FACEBOOK.getId());
                        }

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    timeoutHandler.removeMessages(10014);
                    if (!loaded) {
                        if (nativeListener != null) {
                            // A late load after the timeout has already fired is dropped here,
                            // because loaded is already true.
                            nativeListener.onItemReady(new AdItem(AdNetwork.FACEBOOK.getId(), nativeAd));
                        }

                        loaded = true;
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
            // Falls through to the failure path if no callback arrives within 10 seconds
            timeoutHandler.sendEmptyMessageDelayed(10014, 10000L);
        }
    }

    public void setNativeListener(AdFactory.ExoFeedListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /**
     * Static, and holds the loader only weakly, so a queued timeout message does not keep the
     * loader alive for 10 seconds.
     */
    static class TimeoutHandler extends Handler {
        private WeakReference<FacebookNativeLoader> owner;

        public TimeoutHandler(FacebookNativeLoader loader) {
            owner = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            FacebookNativeLoader loader = owner.get();
            // If the loader has been collected, the message is ignored.
            if (loader != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10014:
                        // Same rule as the error path: fall back to next, then report failure,
                        // unless a result has already been handled.
                        if (!loader.loaded) {
                            if (loader.next != null) {
                                loader.next.handle();
                                loader.loaded = true;
                            }

                            if (loader.nativeListener != null) {
                                loader.nativeListener.onItemFailed(AdNetwork.FACEBOOK.getId());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

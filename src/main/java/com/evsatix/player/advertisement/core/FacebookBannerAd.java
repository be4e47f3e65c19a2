/*
 * Loads a Facebook banner into the container's Facebook layout and falls back to the next handler
 * on error, on timeout, or when no placement id is set. handle reuses or creates the AdView,
 * installs a listener, starts loading and posts a 10-second timeout message; whichever of success,
 * error or timeout comes first decides the outcome. The loaded flag records that the outcome is
 * decided, so a late success after a fallback does not show the banner and a late error does not
 * start the next handler a second time.
 */
package com.evsatix.player.advertisement.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.vplayme.R;
import com.evsatix.fileshare.util.ContextHolder;

import java.lang.ref.WeakReference;

public class FacebookBannerAd extends AdHandler {

    private String placementId;
    private AdViewProvider container;

    private AdFactory.PositionListener listener;

    private TimeoutHandler timeoutHandler;

    /**
     * Set once the banner is shown or control has passed to next; the ad listener and
     * TimeoutHandler both check it. It stays false if a fallback found no next handler.
     */
    private boolean loaded = false;

    public FacebookBannerAd(String placementId, AdViewProvider container, AdHandler handler) {
        super(handler);
        this.container = container;
        this.placementId = placementId;
        // Handler's no-argument constructor binds TimeoutHandler to the Looper of the constructing
        // thread, so this ad must be created on a thread that has one, normally the main thread.
        timeoutHandler = new TimeoutHandler(this);
    }

    @Override
    public void handle() {
        // A null or empty placement id skips Facebook entirely and starts the next handler at
        // once.
        if (TextUtils.isEmpty(placementId)) {
            if (this.next != null) {
                this.next.handle();
                loaded = true;
            }
            return;
        }

        if (container == null) return;

        ViewGroup parent = (FrameLayout)container.getView();
        final FrameLayout facebookLayout = (FrameLayout)parent.findViewById(R.id.facebook_banner_layout_id);

        final FrameLayout startAppLayout = (FrameLayout)parent.findViewById(R.id.startapp_banner_layout_id);
        facebookLayout.setVisibility(View.GONE);
        startAppLayout.setVisibility(View.GONE);

        // The AdView is looked up by id and created only the first time for this layout, inserted
        // at index 0; later calls reuse it and only replace its listener.
        AdView adView = (AdView) facebookLayout.findViewById(R.id.faceoobk_banner_id);
        if (adView == null) {
            adView = new AdView(ContextHolder.getContext(), placementId, AdSize.BANNER_HEIGHT_50);
            adView.setId(R.id.faceoobk_banner_id);
            facebookLayout.addView(adView, 0);
        }

        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each callback first cancels the pending timeout so that it cannot trigger a
                // second fallback.
                timeoutHandler.removeMessages(TimeoutHandler.MSG_TIMEOUT);
                facebookLayout.setVisibility(View.GONE);
                if (!loaded) {
                    if (next != null) {
                        next.handle();
                        loaded = true;
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                timeoutHandler.removeMessages(TimeoutHandler.MSG_TIMEOUT);
                if (!loaded) {
                    facebookLayout.setVisibility(View.VISIBLE);
                    startAppLayout.setVisibility(View.GONE);
                    loaded = true;

                    if (listener != null) {
                        listener.onPosition(AdNetwork.FACEBOOK.getId());
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
        // The timeout is posted after loadAd: 10000 ms = 10 s. If neither callback has set loaded
        // by then, TimeoutHandler starts the next handler.
        timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.MSG_TIMEOUT, 10000);

    }

    public void setListener(AdFactory.PositionListener listener) {
        this.listener = listener;
    }

    // falls through to the next handler if the banner has not loaded in time
    static class TimeoutHandler extends Handler {

        public static final int MSG_TIMEOUT = 10014;

        /**
         * Weak reference, so a queued timeout message does not keep the banner ad reachable; if
         * the ad has been collected, the message is ignored.
         */
        private WeakReference<FacebookBannerAd> owner;

        public TimeoutHandler(FacebookBannerAd bannerAd) {
            owner = new WeakReference<FacebookBannerAd>(bannerAd);
        }

        @Override
        public void handleMessage(Message msg) {
            FacebookBannerAd bannerAd = owner.get();
            if (bannerAd == null) return;

            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // Uses the same loaded check as onError, so only the first of error and
                    // timeout falls through.
                    if (!bannerAd.loaded) {
                        if (bannerAd.next != null) {
                            bannerAd.next.handle();
                            bannerAd.loaded = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

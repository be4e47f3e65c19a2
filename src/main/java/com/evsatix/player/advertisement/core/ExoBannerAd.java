/*
 * Shows an Exo banner inside the container view as one link of a banner chain. handle hides the
 * Facebook, StartApp and Exo banner layouts, builds the ad URL from string resources, hands it to
 * a BottmBanner over the container and records a tracking event. The PositionListener is told
 * EXO's id when the banner finishes. handle never calls the next handler, so no handler after it
 * in a chain is reached from here.
 */
package com.evsatix.player.advertisement.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vplayme.R;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.widget.adbanner.BottmBanner;
import com.evsatix.player.widget.adbanner.ViewBanner;

public class ExoBannerAd extends AdHandler {

    private AdViewProvider container;
    private String placementId;

    private AdFactory.PositionListener listener;

    public ExoBannerAd(String placementId, AdViewProvider container, AdHandler handler) {
        super(handler);
        this.placementId = placementId;
        this.container = container;
    }

    /**
     * Returns early when there is no container, or when the container already has a direct child
     * with id anim_back_view; in either case no layout changes and nothing is tracked.
     */
    @Override
    public void handle() {
        if (container == null)
            return;
        if (hasAnimBackView(container.getView())) {
            return;
        }

        ViewGroup parent = (ViewGroup)container.getView();
        final FrameLayout facebookBannerLayout = (FrameLayout) parent.findViewById(R.id.facebook_banner_layout_id); // exo gone facebook
        FrameLayout startAppBannerLayout = (FrameLayout) parent.findViewById(R.id.startapp_banner_layout_id);
        final FrameLayout exoBannerLayout = (FrameLayout) parent.findViewById(R.id.exo_banner_layout_id);
        facebookBannerLayout.setVisibility(View.GONE);
        startAppBannerLayout.setVisibility(View.GONE);
        exoBannerLayout.setVisibility(View.GONE);

        // The same banner string resource fills all three format arguments of ault_ad_url.
        String url = AppContext.getContext().getString(R.string.ault_ad_url,
                AppContext.getContext().getString(R.string.exo_hotvideo_banner),
                AppContext.getContext().getString(R.string.exo_hotvideo_banner),
                AppContext.getContext().getString(R.string.exo_hotvideo_banner)
        );
        BottmBanner banner = new BottmBanner(new ViewBanner(container.getView()), url);
        // The tracking call after show runs at once, not from these callbacks, so the event is
        // recorded whether or not the banner finishes.
        banner.show(new BottmBanner.OnBannerListener() {
            @Override
            public void onStart() {
                exoBannerLayout.setVisibility(View.GONE);
            }

            // onFinsh keeps the Exo layout hidden and reports id 1003 to the listener; onClose
            // does nothing.
            @Override
            public void onFinsh() {
                exoBannerLayout.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPosition(AdNetwork.EXO.getId());
                }
            }

            @Override
            public void onClose() {

            }
        });

        // tracker
        AdTracker.getInstance().track(placementId, AdNetwork.EXO.getName());
    }

    public void setListener(AdFactory.PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Checks only the direct children of the view, not deeper descendants; like handle, it
     * requires the view to be a ViewGroup.
     */
    private boolean hasAnimBackView(View view) {
        ViewGroup viewGroup = (ViewGroup)view;
        for(int index = 0; index < viewGroup.getChildCount(); index++) {
            View item = viewGroup.getChildAt(index);
            if (item.getId() == R.id.anim_back_view) {
                return true;
            }
        }
        return false;
    }
}

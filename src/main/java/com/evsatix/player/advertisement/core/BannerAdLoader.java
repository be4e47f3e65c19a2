/*
 * Shows a StartApp banner inside layouts found in a view that an AdViewProvider supplies. It is
 * one link in a chain of AdHandler objects: if the banner fails to load, it hides its layouts and
 * calls handle() on the next handler. A successful load is reported through an optional
 * PositionListener with the StartApp network id. Each handle() call hides the Facebook banner
 * layout and the close button, swaps in a fresh Banner and records a tracking event. setListener
 * must be called before the ad arrives for the callback to see it.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.vplayme.R;
import com.evsatix.fileshare.util.ContextHolder;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.common.AppContext;

public class BannerAdLoader extends AdHandler {
    private AdViewProvider viewProvider;
    private AdFactory.PositionListener bannerListener;

    /**
     * next is passed to AdHandler and used as the fallback handler when the banner fails to load.
     */
    public BannerAdLoader(AdViewProvider viewProvider, AdHandler next) {
        super(next);
        this.viewProvider = viewProvider;
    }

    @Override
    public void handle() {
        // With no provider, handle() does nothing: no banner, no fallback and no tracking.
        if (viewProvider != null) {
            View rootView = viewProvider.getView();
            final FrameLayout facebookBannerLayout = rootView.findViewById(R.id.facebook_banner_layout_id);
            final FrameLayout startAppBannerLayout = rootView.findViewById(R.id.startapp_banner_layout_id);
            FrameLayout bannerLayout = rootView.findViewById(R.id.banner_layout_id);
            ImageView bannerHide = rootView.findViewById(R.id.banner_hide);
            // Both network layouts and the close button start hidden, so only the network that
            // actually delivers an ad is shown.
            facebookBannerLayout.setVisibility(View.GONE);
            startAppBannerLayout.setVisibility(View.GONE);
            bannerHide.setVisibility(View.GONE);
            // A banner from an earlier handle() call has the same id, so it is removed first;
            // without this, repeated calls would stack banners in the layout.
            View bannerView = startAppBannerLayout.findViewById(R.id.startapp_banner_id);
            if (bannerView != null) {
                startAppBannerLayout.removeView(bannerView);
            }
            bannerLayout.setVisibility(View.VISIBLE);
            Banner banner = new Banner(ContextHolder.getContext());
            banner.setId(R.id.startapp_banner_id);
            FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // Index 0 puts the banner beneath any other children of the StartApp layout, anchored
            // at bottom centre.
            startAppBannerLayout.addView(banner, 0, bannerParam);

            banner.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    // The StartApp layout is shown only once an ad arrives, and the Facebook
                    // layout is hidden again in case it became visible in the meantime.
                    startAppBannerLayout.setVisibility(View.VISIBLE);
                    facebookBannerLayout.setVisibility(View.GONE);
                    if (bannerListener != null) {
                        bannerListener.onPosition(AdNetwork.STARTAPP.getId());
                    }
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    // The outer banner layout is hidden before the fallback runs, so if there is
                    // no next handler the banner area stays collapsed.
                    bannerLayout.setVisibility(View.GONE);
                    startAppBannerLayout.setVisibility(View.GONE);
                    if (next != null) {
                        next.handle();
                    }
                }

                @Override
                public void onClick(View view) {

                }
            });

            // Tracking runs when the request is made, not when it succeeds, under the key formed
            // by the StartApp app id plus "_0"; no key is tracked when the id resource is empty.
            if (!TextUtils.isEmpty(AppContext.getContext().getString(R.string.start_app_id))) {
                AdTracker.getInstance().track(AppContext.getContext().getString(R.string.start_app_id) + "_" + String.valueOf(0), "startapp");
            }
        }
    }

    public void setListener(AdFactory.PositionListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}

/*
 * Loads one Exo feed ad into a supplied web view as one link of a native-item chain. handle builds
 * the ad URL from string resources, lets ExoFeedWebLoader load it, and turns the loader's callback
 * into ItemListener calls that carry EXO's id. A tracking event is recorded as soon as loading
 * starts. handle never calls the next handler.
 */
package com.evsatix.player.advertisement.core;

import com.vplayme.R;
import com.evsatix.player.advertisement.utils.AdTracker;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;
import com.evsatix.player.advertisement.widget.ExoFeedWebLoader;
import com.evsatix.player.common.AppContext;

public class ExoFeedAd extends AdHandler {

    private String placementId;

    private ExoFeedAdvancedWebView webView;

    private AdFactory.ItemListener listener;

    public ExoFeedAd(String placementId, ExoFeedAdvancedWebView webView, AdHandler handler) {
        super(handler);
        this.placementId = placementId;
        this.webView = webView;
    }

    @Override
    public void handle() {
        // Without a web view nothing happens: no listener call and no tracking.
        if (webView == null) return;

        String url = AppContext.getContext().getString(R.string.ault_ad_url,
                AppContext.getContext().getString(R.string.exo_hotvideo_banner),
                AppContext.getContext().getString(R.string.exo_hotvideo_banner),
                AppContext.getContext().getString(R.string.exo_hotvideo_banner)

        );
        ExoFeedWebLoader loader = new ExoFeedWebLoader(url, webView);
        loader.load(new ExoFeedWebLoader.Callback() {
            @Override
            public void onLoaded() {
                if (listener != null) {
                    // The item has type 1003 and no payload; its content is whatever the web view
                    // loaded.
                    AdItem item = new AdItem(AdNetwork.EXO.getId());
                    listener.onItemLoaded(item);
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onItemFailed(AdNetwork.EXO.getId());
                }
            }
        });

        // tracker
        AdTracker.getInstance().track(placementId, AdNetwork.EXO.getName());
    }

    public void setListener(AdFactory.ItemListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a banner view that never shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner ad container. It stays empty: {@link #loadAd()} always ends in
 * {@link AdListener#onError} on the main thread.
 */
public class AdView extends FrameLayout implements Ad {

    private final NoFill noFill = new NoFill();
    private AdListener adListener;

    /**
     * The placement id and size are ignored here; in the SDK they choose which banner is
     * requested.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests a banner; the listener set at this moment is told that there is none. */
    public void loadAd() {
        noFill.report(this, adListener);
    }
}

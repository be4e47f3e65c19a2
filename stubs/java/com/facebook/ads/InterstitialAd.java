// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a full-screen ad that never loads.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. {@link #loadAd()} always ends in {@link AdListener#onError} on the main thread
 * and {@link #show()} shows nothing. The object stays usable after {@link #destroy()}; destroy only
 * drops a failure not yet delivered.
 */
public class InterstitialAd implements Ad {

    private final NoFill noFill = new NoFill();
    private InterstitialAdListener adListener;

    /**
     * The context and placement id are ignored here; the SDK would request an ad for that
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        noFill.report(this, adListener);
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        noFill.cancel();
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): callbacks of a banner or native ad load.
package com.facebook.ads;

/**
 * Callbacks of one ad. The stand-in SDK only ever calls {@link #onError}, on the main thread.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

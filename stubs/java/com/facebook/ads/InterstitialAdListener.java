// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): callbacks of a full-screen (interstitial) ad.
package com.facebook.ads;

/**
 * Adds the display and dismiss events of a full-screen ad to {@link AdListener}. The stand-in SDK
 * never shows one, so only {@link AdListener#onError} is ever called.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

// Stand-in for the StartApp ad SDK (com.startapp.android.publish): result of an ad load.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

/**
 * Result of one load. The stand-in SDK only ever calls {@link #onFailedToReceiveAd}, on the main
 * thread.
 */
public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}

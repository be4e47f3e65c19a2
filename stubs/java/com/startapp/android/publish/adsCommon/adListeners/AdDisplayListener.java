// Stand-in for the StartApp ad SDK (com.startapp.android.publish): events of a shown full-screen ad.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

/**
 * Events of a displayed ad. The stand-in SDK never displays one, so none of these is called.
 */
public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}

// Stand-in for the StartApp ad SDK (com.startapp.android.publish): one loaded native ad; the stand-in never creates one.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

/**
 * One native ad of a loaded batch. The stand-in SDK never returns any (its lists are always empty);
 * the class exists so the app can hold and bind such ads.
 */
public class NativeAdDetails {

    protected NativeAdDetails() {
    }

    /** Address of the ad's image; none here. */
    public String getImageUrl() {
        return null;
    }

    /** Reports that the ad was seen; nothing is reported by the stand-in. */
    public void sendImpression(Context context) {
    }

    /** Reports a tap and opens the ad's target; the stand-in does neither. */
    public void sendClick(Context context) {
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the size of a banner ad.
package com.facebook.ads;

/**
 * Banner sizes. Only the 50 dp high, full-width banner is used by the app.
 */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

// Stand-in for the InMobi ad SDK (com.inmobi.ads): the native ad type; the app only declares a field of it, and the stand-in never serves an ad.
package com.inmobi.ads;

/**
 * An InMobi native ad. The app only keeps an (unused) field of this type; the stand-in offers no
 * way to load one.
 */
public class InMobiNative {

    /**
     * Private here, unlike the SDK's public constructors.
     */
    private InMobiNative() {
    }
}

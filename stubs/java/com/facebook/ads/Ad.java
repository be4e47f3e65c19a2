// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the common type of every ad object, passed to listener callbacks.
package com.facebook.ads;

/**
 * Marker for an ad object (banner view, interstitial, native ad). Listener callbacks receive the
 * ad they belong to.
 */
public interface Ad {
}

/*
 * Singleton, created on first use, whose only work is to force creation of the AdSdkHolder
 * singleton.
 */
package com.evsatix.player.advertisement.utils;

import com.evsatix.player.advertisement.core.AdSdkHolder;

/**
 * Prepares ad objects ahead of their first use.
 */
public class AdPreloader {

    private static final class InstanceHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();

        private InstanceHolder() {
        }
    }

    public static AdPreloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdPreloader() {
    }

    /**
     * Creates the shared StartApp and Facebook interstitial objects now, so that a later
     * interstitial request does not have to.
     */
    public void preload() {
        // The returned holder is discarded; only its creation matters.
        AdSdkHolder.getInstance();
    }
}

/*
 * Calls the two singletons' getInstance methods, switch manager first and SDK holder second, so
 * that both instances are created at start-up rather than at first use.
 */
package com.evsatix.player.advertisement.sdk.core;

import com.evsatix.player.advertisement.core.AdSdkHolder;
import com.evsatix.player.advertisement.core.AdSwitchManager;

/**
 * Sets up the ad layer at application start: reads the saved ad switches and creates the shared
 * ad SDK objects. Needs AppContext to be set.
 */
public class AdSdkInitializer {

    public void init() {
        // The return values are discarded; the calls matter only because they create the
        // instances.
        AdSwitchManager.getInstance();
        AdSdkHolder.getInstance();
    }
}

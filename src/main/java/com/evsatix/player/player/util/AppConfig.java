package com.evsatix.player.player.util;

/**
 * Switches of app behaviour fixed at build time.
 */
public class AppConfig {
    /**
     * Hot search list trimmed to 10: true drops entries before the last one, so the lowest-scored
     * entry stays at the end; false drops from the end.
     */
    public static boolean keepLastHotItem = false;
}

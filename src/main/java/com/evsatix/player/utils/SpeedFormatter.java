/*
 * Shows a speed with the same units and rounding as sizes, so 1536 gives "1.5KB".
 */
package com.evsatix.player.utils;

/**
 * Formats a transfer speed given in bytes per second; the callers append "/S".
 */
public class SpeedFormatter {

    public static String format(long bytesPerSecond) {
        return SizeFormatter.formatSize(bytesPerSecond);
    }
}

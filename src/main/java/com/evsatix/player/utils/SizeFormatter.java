/*
 * Picks the largest binary unit below the value and formats it with a fixed decimal, using US
 * formatting so the decimal mark is always a dot.
 */
package com.evsatix.player.utils;

import java.util.Locale;

/**
 * Formats a number of bytes for display: "512B", "3.4KB", "12.5MB", "1.20GB".
 */
public class SizeFormatter {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            // Negative input shows as "0B".
            return Math.max(0, bytes) + "B";
        }
        if (bytes < 1024L * 1024) {
            // For example, 3500 / 1024 = 3.418, shown as "3.4KB". 1023 bytes stays "1023B".
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        // Values of 1024 MB and above get two decimals, so 1288490189 gives "1.20GB".
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}

/*
 * Turns a millisecond count into clock text, using hours only when at least one full hour is
 * reached.
 */
package com.evsatix.player.utils;

import java.util.Locale;

/**
 * Formats a play time or length given in milliseconds: "03:25", or "1:02:09" from one hour on.
 */
public class DurationFormatter {

    public static String format(long millis) {
        // Negative input counts as zero, giving "00:00"; dividing by 1000 drops any fraction of a
        // second.
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            // For example, 3725000 ms is 3725 s, so hours 1, minutes 3725 / 60 % 60 = 2 and
            // seconds 5, giving "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}

// Stand-in for the maker's private common library (com.evsatix.common): time helpers.
package com.evsatix.common.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current wall-clock time in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}

/*
 * Returns the avatar background ids from AppConstants.headImageIds in a fixed rotation shared by
 * the whole process, one per call.
 */
package com.evsatix.player.utils;

import com.evsatix.player.common.AppConstants;

/**
 * Hands out the avatar backgrounds in turn, for users without a picture.
 */
public class BackgroundPicker {
    /**
     * Position of the next id to hand out, shared by all callers; it stays within 0 to length
     * minus one because of the modulo in next().
     */
    private static int index;

    /**
     * The next background drawable, starting again after the last one.
     */
    public static synchronized int next() {
        // headImageIds must not be empty. With three ids, successive calls return ids 0, 1, 2,
        // then 0 again, and synchronized keeps two callers from getting the same slot.
        int id = AppConstants.headImageIds[index];
        index = (index + 1) % AppConstants.headImageIds.length;
        return id;
    }
}

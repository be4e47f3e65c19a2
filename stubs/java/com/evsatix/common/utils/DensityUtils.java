// Stand-in for the maker's private common library (com.evsatix.common): dp to px conversion and screen size.
package com.evsatix.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Uses the display metrics of Resources.getSystem(), so no Context is needed. dp2px, dpToPx and
 * dip2px are the same conversion under the three names the callers use.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp to whole pixels, rounded to the nearest pixel (e.g. 10dp at density 3.0 gives 30). */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** Width of the display in pixels, in the current orientation. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}

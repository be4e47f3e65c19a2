/*
 * Two stateless static helpers: one asks the PackageManager whether a package is present, the
 * other colours a character range of a string.
 */
package com.evsatix.player.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Helpers about installed apps and text display.
 */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * text with the characters start..end-1 in the colour colorRes.
     */
    public static SpannableString highlight(Context context, String text, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured; highlight on
        // "search" with 0 and 3 colours "sea".
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

/*
 * Looks the dimension up by name in the framework's own resources, so no app context is needed.
 */
package com.evsatix.player.widget.immerse;

import android.content.res.Resources;

public class StatusBarUtils {

    /** Height in pixels of the system navigation bar, 0 when the system defines none. */
    public static int getNavi_height() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

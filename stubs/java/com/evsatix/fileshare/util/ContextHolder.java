// Stand-in for the maker's private file-share library (com.evsatix.fileshare): holds the process-wide Context and device id.
package com.evsatix.fileshare.util;

import android.content.Context;

public final class ContextHolder {

    private static volatile Context context;
    private static volatile String deviceId;

    private ContextHolder() {
    }

    /** Keeps the application context of the given one (or the given one if it has none yet). */
    public static void setContext(Context ctx) {
        if (ctx == null) {
            context = null;
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** The Context given to setContext, or null before that. */
    public static Context getContext() {
        return context;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}

/*
 * Falls back from the stored application context to the application instance, so callers get a
 * Context whenever either was set; if both are null, it returns null.
 */
package com.evsatix.player.common;

import android.content.Context;

import com.evsatix.player.PlayerApplication;

/**
 * Where code without a Context of its own gets the application.
 */
public class AppContext {

    /**
     * The PlayerApplication instance (callers cast it). The application context stored at
     * start-up, or the application itself in a process that did not store it.
     */
    public static Context getContext() {
        Context context = PlayerApplication.getAppContext();
        return context != null ? context : PlayerApplication.getInstance();
    }
}

/*
 * Fills PlayerApplication's static app context and ContextHolder with Robolectric's application.
 */
package com.evsatix.player.host;

import android.content.Context;

import com.evsatix.fileshare.util.ContextHolder;
import com.evsatix.player.PlayerApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The two context holders the app's full start fills (PlayerApplication.initAppComponents), for
 * tests that run screens in a plain Application: the error paths and StoragePaths read
 * PlayerApplication.getAppContext(), the ad loaders and result rows use ContextHolder's.
 */
public final class AppContexts {

    private AppContexts() {
    }

    /**
     * Sets the private static field by reflection; call it before starting any screen that reads
     * either holder.
     */
    public static void fill() {
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(PlayerApplication.class, "appContext", app);
        ContextHolder.setContext(app);
    }
}

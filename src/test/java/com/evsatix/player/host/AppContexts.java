package com.evsatix.player.player.views.impl;

import android.content.Context;

import com.evsatix.fileshare.util.ContextHolder;
import com.evsatix.player.PlayerApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The two context holders the app's full start fills (PlayerApplication.initAppComponents), for
 * tests that run the browse screens in a plain Application: the error paths read their messages
 * through PlayerApplication.getAppContext(), the ad loaders make their views with ContextHolder's.
 */
public final class BrowseHost {

    private BrowseHost() {
    }

    public static void appContexts() {
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(PlayerApplication.class, "appContext", app);
        ContextHolder.setContext(app);
    }
}

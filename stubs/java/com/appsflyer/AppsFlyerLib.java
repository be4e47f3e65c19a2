// Stand-in for the AppsFlyer install-attribution SDK (com.appsflyer): does nothing and sends nothing anywhere.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

/**
 * Install-tracking entry point. Every call is accepted and ignored: no identifier is kept and
 * nothing is reported.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setGCMProjectNumber(Context context, String projectNumber) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void setImeiData(String imei) {
    }

    /**
     * Empty here, while the real library starts reporting installs and launches.
     */
    public void startTracking(Application application, String devKey) {
    }
}

/*
 * Gathers ad tuning constants and platform-name lists, and holds one shared StartAppAd and one
 * Facebook interstitial, both created lazily with the application context.
 */
package com.evsatix.player.advertisement.core;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.vplayme.R;
import com.evsatix.player.common.AppContext;

public class AdSdkHolder {

    public static final int MIN_SHOW_COUNT = 2;
    public static final int DEFAULT_SHOW_COUNT = 3;
    public static final int SHOW_COUNT_TYPE5 = 3;
    public static final int SHOW_SECONDS_TYPE6 = 3;
    public static final int SPLIT_SECONDS_TYPE5 = 30;
    public static final int SPLIT_SECONDS_TYPE3 = 60;
    public static final int SPLIT_SECONDS_TYPE8 = 180;

    /**
     * These arrays are shared: getPlatforms returns them directly, so writing into one changes it
     * for every caller. Several hold identical contents but are separate objects.
     */
    public static final String[] FACEBOOK_STARTAPP = new String[]{"facebook", "startapp"};
    public static final String[] STARTAPP_ONLY = new String[]{"startapp"};
    public static final String[] STARTAPP_SECONDARY = new String[]{"startapp"};
    public static final String[] STARTAPP_TERTIARY = new String[]{"startapp"};
    public static final String[] FACEBOOK_ONLY = new String[]{"facebook"};
    public static final String[] STARTAPP_DEFAULT = new String[]{"startapp"};
    public static final String[] STARTAPP_EXO = new String[]{"startapp", "exo"};
    public static final String[] EXO_ONLY = new String[]{"exo"};

    /**
     * Both ads are built while the instance is constructed, so AppContext must hold a context
     * before the first getInstance; the interstitial's placement id comes from the fb_interstitial
     * string resource.
     */
    private StartAppAd startAppAd = new StartAppAd(AppContext.getContext());
    private InterstitialAd interstitialAd = new InterstitialAd(AppContext.getContext(), AppContext.getContext().getString(R.string.fb_interstitial));

    private static final class InstanceHolder {
        private static final AdSdkHolder INSTANCE = new AdSdkHolder();

        private InstanceHolder() {
        }
    }

    public static AdSdkHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public StartAppAd getStartAppAd() {
        return startAppAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

}

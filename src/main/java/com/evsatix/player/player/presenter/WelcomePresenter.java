/*
 * Contract for the launch presenter. All three loads take the ConfigManager cache, and only the
 * splash check also needs the Activity.
 */
package com.evsatix.player.player.presenter;

import android.app.Activity;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.config.ConfigManager;

/**
 * The launch screen's presenter: channel and link-prefix loads, and the splash-screen check.
 */
public interface WelcomePresenter extends PresenterContract {
    void loadSplashCheck(ConfigManager cache, Activity activity);

    void loadChannels(ConfigManager cache);

    void loadSources(ConfigManager cache);
}

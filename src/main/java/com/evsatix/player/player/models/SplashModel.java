/*
 * Declares the single splash screen check, answered through a RequestCallback with the server's
 * splash data.
 */
package com.evsatix.player.player.models;

import android.app.Activity;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;

/**
 * Model of the server's splash screen (image and link shown at start).
 */
public interface SplashModel extends BaseModel {
    /**
     * Needs the activity that will show the splash as well as the ConfigManager.
     */
    void checkSplashScreen(RequestCallback<SplashScreenCheckBean> callback, ConfigManager configManager, Activity activity);
}

/*
 * Implemented by the settings screen and driven by SettingMainPresenter's checkUpdate.
 */
package com.evsatix.player.own.views;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.NewVersionBean;

/**
 * The settings screen as its presenter sees it: the outcome of the version check.
 */
public interface SettingView extends BaseView {
    void onMessage(String message);

    void onLoadStart();

    void onCheckStart();

    void showError(String msg);

    /** A version newer than the installed one is available. */
    void onVersionChecked(NewVersionBean version);

    /** The installed version is the newest. */
    void showLatestVersion();

    /**
     * checkUpdate stores the newest version code on the application returned here, so it must not
     * be null.
     */
    PlayerApplication getPlayerApplication();
}

package com.evsatix.player.own.presenter;

import com.evsatix.player.base.mvp.PresenterContract;

/**
 * Presenter contract of the settings screen.
 */
public interface SettingPresenter extends PresenterContract {
    /**
     * Asks the server for the newest version and compares it with the installed versionCode.
     */
    void checkUpdate(int versionCode);
}

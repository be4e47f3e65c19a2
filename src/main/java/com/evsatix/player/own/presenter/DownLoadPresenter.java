/*
 * Declares three loads that take nothing and return nothing, so any result has to reach the view
 * through the presenter that implements them.
 */
package com.evsatix.player.own.presenter;

import com.evsatix.player.base.mvp.PresenterContract;

/**
 * The download screen's figures: the tab counts, the storage bar and the running downloads.
 */
public interface DownLoadPresenter extends PresenterContract {
    void loadTaskCounts();

    void loadStorageInfo();

    void loadDownloadState();
}

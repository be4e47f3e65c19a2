/*
 * Reads and writes the parallel download count as an int preference through BasePresenter's
 * helpers.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.common.AppConstants;
import com.evsatix.player.own.models.impl.DownloadSettingModel;

import javax.inject.Inject;

/**
 * Presenter of the download settings: the number of parallel downloads, which
 * PlayerApplication.initDownloader hands to the downloader when the app starts.
 */
public class DownloadSettingPresenter extends BasePresenter<BaseView, DownloadSettingModel> {

    @Inject
    public DownloadSettingPresenter(DownloadSettingModel model) {
        super(model);
    }

    public int getCoreNum() {
        // setCoreNum writes the same "config" file and "candownload_core_num" key that this reads,
        // so the two must always change together.
        return getIntOrDefault("config", "candownload_core_num", AppConstants.downloadThreadsDefault);
    }

    public void setCoreNum(int coreNum) {
        putInt("config", "candownload_core_num", coreNum);
    }
}

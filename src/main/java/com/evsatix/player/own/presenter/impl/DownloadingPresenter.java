/*
 * The concrete DownloadingModel parameter lets Dagger construct this presenter, and the model is
 * kept as DownloadListModel. loadTasks shows the unfinished tasks.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.own.models.DownloadListModel;
import com.evsatix.player.own.models.impl.DownloadingModel;
import com.evsatix.player.own.views.DownloadView;

import javax.inject.Inject;

/**
 * Loads the unfinished downloads for the "downloading" page. A task is restarted through resolveLink.
 */
public class DownloadingPresenter extends LinkPresenter<DownloadView, DownloadListModel> {

    @Inject
    public DownloadingPresenter(DownloadingModel model) {
        super(model);
    }

    public void loadTasks() {
        // Goes through the inherited view field without a check, so a view must be attached first.
        view.showTasks(model.getDownloadingTasks());
    }
}

/*
 * Takes the concrete DownloadAllModel so that Dagger can build it, and keeps it through the
 * DownloadAllListModel interface. loadTasks moves the model's full list straight to the view.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.own.models.DownloadAllListModel;
import com.evsatix.player.own.models.impl.DownloadAllModel;
import com.evsatix.player.own.views.DownloadAllView;

import javax.inject.Inject;

/**
 * Loads every download. A task is restarted through resolveLink.
 */
public class DownloadAllPresenter extends LinkPresenter<DownloadAllView, DownloadAllListModel> {

    @Inject
    public DownloadAllPresenter(DownloadAllModel model) {
        super(model);
    }

    public void loadTasks() {
        // Reads the inherited view field directly, so this must be called while a view is
        // attached.
        view.showTasks(model.getAllTasks());
    }
}

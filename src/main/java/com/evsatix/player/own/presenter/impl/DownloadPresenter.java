/*
 * Takes the concrete DownloadModel so that Dagger can construct it, and stores it as
 * UserInfoModel. loadTasks sends the finished tasks to the view.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.own.models.UserInfoModel;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.views.UserInfoView;

import javax.inject.Inject;

/**
 * Loads the finished downloads for the "downloaded" page. A task is restarted through resolveLink.
 */
public class DownloadPresenter extends LinkPresenter<UserInfoView, UserInfoModel> {

    @Inject
    public DownloadPresenter(DownloadModel model) {
        super(model);
    }

    public void loadTasks() {
        // Uses the inherited view field directly, so a view must be attached before this call.
        view.showTasks(model.getDownloadedTasks());
    }
}

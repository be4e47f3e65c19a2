/*
 * Built with the concrete DownloadTaskModel and used through IDownloadTaskModel. One call lists
 * all tasks for the view; another deletes a selection through the model and then notifies the
 * view.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.own.models.IDownloadTaskModel;
import com.evsatix.player.own.models.impl.DownloadTaskModel;
import com.evsatix.player.own.views.IDownLoadDeleteTaskView;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists every download for the delete screen, and deletes the picked ones with their files.
 */
public class DownLoadDeleteTaskPresenter extends LinkPresenter<IDownLoadDeleteTaskView, IDownloadTaskModel> {

    @Inject
    public DownLoadDeleteTaskPresenter(DownloadTaskModel model) {
        super(model);
    }

    public void loadTasks() {
        view.showTasks(model.getAllTasks());
    }

    public void deleteTasks(List<DownloadTask> tasks) {
        // If the model throws part way through, onTasksDeleted is never called, although some
        // tasks may already be gone.
        model.deleteTasks(tasks);
        // The presenter does not reload the list, so the view has to refresh itself, for example
        // by calling loadTasks.
        view.onTasksDeleted();
    }
}

/*
 * Turns the download task model's data into the download screen's figures and hands each one to
 * the view in a single call. The view and the DownloadModel come through BasePresenter. The task
 * model comes through field injection after construction, so none of the load methods may run
 * inside the constructor, where downloadTaskModel is still null.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.downloader.core.DownloadStatus;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.models.impl.DownloadTaskModel;
import com.evsatix.player.own.presenter.DownLoadPresenter;
import com.evsatix.player.own.views.DownLoadView;

import java.util.List;

import javax.inject.Inject;

/**
 * The download screen's figures, read from the download task model: the tab counts (unfinished,
 * finished, all), the used and free storage, and the running downloads' count and speed.
 */
public class DownLoadMainPresenter extends BasePresenter<DownLoadView, DownloadModel> implements DownLoadPresenter {

    @Inject
    DownloadTaskModel downloadTaskModel;

    @Inject
    public DownLoadMainPresenter(DownloadModel model) {
        super(model);
    }

    @Override
    public void loadTaskCounts() {
        List<DownloadTask> tasks = downloadTaskModel.getAllTasks();
        int finished = 0;
        // Only COMPLETED counts as finished, and every other status counts as unfinished. Example:
        // 5 tasks with 2 COMPLETED gives tabs 3, 2 and 5. An empty list gives 0, 0, 0.
        for (DownloadTask task : tasks) {
            if (task.getStatus() == DownloadStatus.COMPLETED) {
                finished++;
            }
        }
        view.updateTabTitles(tasks.size() - finished, finished, tasks.size());
    }

    @Override
    public void loadStorageInfo() {
        long[] sizes = downloadTaskModel.getStorageSizes();
        // The first entry is passed as the used size and the second as the free size, so the array
        // needs at least two entries.
        view.updateStorage(sizes[0], sizes[1]);
    }

    @Override
    public void loadDownloadState() {
        view.updateTask(downloadTaskModel.getDownloadState());
    }
}

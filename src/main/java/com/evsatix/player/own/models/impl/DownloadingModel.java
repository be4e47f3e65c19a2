/*
 * Implements DownloadListModel by taking the download manager singleton's unfinished tasks on each
 * call and returning them through FileUtils.copyOf. The class holds no state.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.own.models.DownloadListModel;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The unfinished downloads of the "downloading" page.
 */
public class DownloadingModel extends RetrofitProvider implements DownloadListModel {

    @Inject
    public DownloadingModel() {
    }

    @Override
    public List<DownloadTask> getDownloadingTasks() {
        // Not cached, so a task that finishes between calls drops out of the next result.
        return FileUtils.copyOf(DownloadManager.getInstance().getUnfinishedTasks());
    }
}

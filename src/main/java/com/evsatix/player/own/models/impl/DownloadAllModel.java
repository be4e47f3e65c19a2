/*
 * Implements DownloadAllListModel by reading the download manager singleton's full task list on
 * every call and returning it after FileUtils.copyOf. Nothing is cached in the model, and the
 * preference access comes from RetrofitProvider.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.own.models.DownloadAllListModel;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Every download, finished or not, oldest first.
 */
public class DownloadAllModel extends RetrofitProvider implements DownloadAllListModel {

    @Inject
    public DownloadAllModel() {
    }

    @Override
    public List<DownloadTask> getAllTasks() {
        return FileUtils.copyOf(DownloadManager.getInstance().getAllTasks());
    }
}

/*
 * Implements UserInfoModel by reading the download manager singleton's finished tasks on each call
 * and passing them through FileUtils.copyOf. It keeps no state of its own.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.own.models.UserInfoModel;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The model the download presenters are built on, and a field of the search presenter. Besides
 * the preference access of every model it gives the finished downloads.
 */
public class DownloadModel extends RetrofitProvider implements UserInfoModel {

    @Inject
    public DownloadModel() {
    }

    @Override
    public List<DownloadTask> getDownloadedTasks() {
        // Read fresh every time, so a download that finishes between two calls appears in the
        // second result.
        return FileUtils.copyOf(DownloadManager.getInstance().getFinishedTasks());
    }
}

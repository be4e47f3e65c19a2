/*
 * Serves the download screen's header and the delete screen, all through the download manager and
 * FileUtils singletons. It lists every task, reports the current download state and the storage
 * split, and deletes the picked tasks one after another. None of these methods keeps state between
 * calls.
 */
package com.evsatix.player.own.models.impl;

import android.os.Environment;
import android.os.StatFs;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.own.models.IDownloadTaskModel;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The downloads as a whole, for the download screen's header and the delete screen.
 */
public class DownloadTaskModel extends RetrofitProvider implements IDownloadTaskModel {

    @Inject
    public DownloadTaskModel() {
    }

    @Override
    public List<DownloadTask> getAllTasks() {
        return FileUtils.copyOf(DownloadManager.getInstance().getAllTasks());
    }

    @Override
    public com.evsatix.player.own.models.db.entity.DownloadTask getDownloadState() {
        // The entity DownloadTask is written out in full because the downloader's DownloadTask is
        // the imported one.
        return FileUtils.getInstance().getDownloadState();
    }

    /**
     * Downloads are saved on the external storage (StoragePaths.downloadDir).
     */
    @Override
    public long[] getStorageSizes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // getAvailableBytes counts only what the app may use, so blocks the system keeps in
        // reserve end up in the used figure.
        long free = stat.getAvailableBytes();
        // The result holds used then free bytes: with a 64 GB total and 20 GB available, it
        // returns {44 GB, 20 GB}.
        return new long[]{stat.getTotalBytes() - free, free};
    }

    @Override
    public void deleteTasks(List<DownloadTask> tasks) {
        // Tasks are deleted in list order; an empty list does nothing, and if one deleteTask call
        // throws, the earlier ones stay deleted and the rest are not tried.
        for (DownloadTask task : tasks) {
            FileUtils.getInstance().deleteTask(task);
        }
    }
}

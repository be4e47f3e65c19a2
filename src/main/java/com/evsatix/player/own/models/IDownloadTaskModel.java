/*
 * Uses two task types: the lists hold the downloader's DownloadTask, while getDownloadState
 * returns the database entity of the same simple name, written with its full package.
 */
package com.evsatix.player.own.models;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.model.BaseModel;

import java.util.List;

/**
 * The downloads as a whole: every task, the running ones' count and speed, the storage they fill,
 * and deleting tasks with their files.
 */
public interface IDownloadTaskModel extends BaseModel {
    List<DownloadTask> getAllTasks();

    com.evsatix.player.own.models.db.entity.DownloadTask getDownloadState();

    /** Used and free bytes of the storage downloads are saved to. */
    long[] getStorageSizes();

    void deleteTasks(List<DownloadTask> tasks);
}

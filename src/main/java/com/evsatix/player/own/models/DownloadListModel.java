/*
 * Model for the page of unfinished downloads; it returns the downloader library's task objects,
 * not the local database entities.
 */
package com.evsatix.player.own.models;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.model.BaseModel;

import java.util.List;

/**
 * The downloads that have not finished (waiting, running, paused or failed).
 */
public interface DownloadListModel extends BaseModel {
    List<DownloadTask> getDownloadingTasks();
}

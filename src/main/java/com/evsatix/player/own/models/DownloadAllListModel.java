/*
 * Model for the all-downloads page; getAllTasks returns the downloader library's task objects as a
 * list.
 */
package com.evsatix.player.own.models;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.model.BaseModel;

import java.util.List;

/**
 * Every download, finished or not.
 */
public interface DownloadAllListModel extends BaseModel {
    List<DownloadTask> getAllTasks();
}

/*
 * Only DownloadModel implements this single query, taking the tasks from the download manager's
 * finished list.
 */
package com.evsatix.player.own.models;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.model.BaseModel;

import java.util.List;

/**
 * The finished downloads.
 */
public interface UserInfoModel extends BaseModel {
    List<DownloadTask> getDownloadedTasks();
}

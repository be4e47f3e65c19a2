/*
 * Implemented by DownLoadDeleteTaskActivity. showTasks fills the list and clears the picks, and
 * onTasksDeleted ends the screen with RESULT_OK.
 */
package com.evsatix.player.own.views;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.BaseView;

import java.util.List;

/**
 * The screen where downloads are picked and deleted with their files.
 */
public interface IDownLoadDeleteTaskView extends BaseView {
    void showTasks(List<DownloadTask> tasks);

    void onTasksDeleted();
}

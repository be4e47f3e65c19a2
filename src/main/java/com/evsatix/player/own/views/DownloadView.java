/*
 * Takes the list of unfinished downloads from its presenter in one call.
 */
package com.evsatix.player.own.views;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.BaseView;

import java.util.List;

/**
 * The "downloading" page: the unfinished downloads.
 */
public interface DownloadView extends BaseView {
    void showTasks(List<DownloadTask> tasks);
}

/*
 * Takes its page's list of downloads from the presenter in one call.
 */
package com.evsatix.player.own.views;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.BaseView;

import java.util.List;

/**
 * A page of every download, finished or not.
 */
public interface DownloadAllView extends BaseView {
    void showTasks(List<DownloadTask> tasks);
}

/*
 * Takes the list of finished downloads from its presenter in one call.
 */
package com.evsatix.player.own.views;

import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.BaseView;

import java.util.List;

/**
 * The "downloaded" page: the finished downloads.
 */
public interface UserInfoView extends BaseView {
    void showTasks(List<DownloadTask> tasks);
}
